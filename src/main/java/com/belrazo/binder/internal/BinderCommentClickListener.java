/*
 * Handles taps on a position-comment row by reading the comment bound to the shared view holder
 * and opening the page it refers to. It builds a BinderObject that carries only the binder id and
 * hands it to the navigator along with the page.
 */
package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPositionComment;
import com.belrazo.binder.ui.common.Navigator;

public final class BinderCommentClickListener implements View.OnClickListener {

   public final PositionCommentViewHolder holder;

   public BinderCommentClickListener(PositionCommentViewHolder holder) {
      this.holder = holder;
   }

   @Override
   public void onClick(View v) {
      PositionCommentViewHolder holder = this.holder;

      // A holder with no bound entity ignores the tap. The entity is cast to
      // BinderPositionComment, so only that type may be bound here.
      if (holder.entity != null) {
         BinderObject object = new BinderObject();
         object.setObjectId(((BinderPositionComment) holder.entity).getBinderId());
         Navigator.navigateToPageView(holder.context, object,
               ((BinderPositionComment) holder.entity).getPage());
      }
   }
}
