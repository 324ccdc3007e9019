/*
 * Adds no members to BaseDao, so an instance carries only the inherited dbHelper.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.user;

public final class PlainDao extends BaseDao {

}
