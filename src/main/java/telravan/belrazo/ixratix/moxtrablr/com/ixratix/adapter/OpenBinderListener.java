/*
 * Opens the chat for one relationship row when tapped, reaching the fragment through the adapter's
 * FragmentHolder and calling openChat with tab 0 and no extra bundle.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.adapter;

import android.view.View;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.Users;

public final class OpenBinderListener implements View.OnClickListener {
    public final RelationshipAdapter adapter;
    public final Users.Relationship relationship;

    public OpenBinderListener(RelationshipAdapter adapter, Users.Relationship relationship) {
        this.adapter = adapter;
        this.relationship = relationship;
    }

    @Override
    public final void onClick(View view) {
        adapter.host.fragment.openChat(relationship, 0, null);
    }
}
