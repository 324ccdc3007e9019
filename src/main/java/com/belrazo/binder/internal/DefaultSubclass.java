/*
 * Adds nothing of its own and inherits all behavior of BaseMemberProfileFragment as is.
 */
package com.belrazo.binder.internal;

public class DefaultSubclass extends BaseMemberProfileFragment {

}
