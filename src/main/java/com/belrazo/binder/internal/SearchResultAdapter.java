/*
 * Shows search results as typed list rows. newView inflates a layout for the row's type index and
 * caches the looked-up child views in an ItemViewHolder set as the view's tag; bindView reads that
 * holder back and fills it from the item's entity, highlighting the search key in the row's text.
 * expandChildren inserts child rows from results beneath a parent, and clearAll empties both the
 * rows and results. Each bind, view creation and type lookup is logged under the same tag.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.BinderTransaction;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.util.CoreFileUtil;
import com.belrazo.binder.ui.common.EnhancedArrayAdapter;
import com.belrazo.binder.ui.util.DateFormatUtil;
import com.belrazo.binder.ui.util.ImageRecycler;
import com.belrazo.binder.ui.util.MXImageLoader;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.binder.ui.widget.MXAvatarImageView;
import strings.PathBuilder;
import com.belrazo.util.Log;

import java.util.ArrayList;

/**
 * Rows are BinderItems whose view type is ItemTypeMapper.typeIndex(sortOrder). results holds the
 * full set that expandChildren draws from, apart from the visible rows.
 */
public final class SearchResultAdapter extends EnhancedArrayAdapter {
   /**
    * Shared by every row; its highlight color is set once in the constructor.
    */
   public final SearchHighlighter highlighter;
   public final BinderItem defaultItem;
   public final ArrayList results;

   public SearchResultAdapter(FragmentActivity activity) {
      super(activity);
      this.results = new ArrayList();
      this.defaultItem = new BinderItem(2, "", false, 0, 0, true);
      this.defaultItem.sortOrder = 8;
      this.highlighter = new SearchHighlighter();
      this.highlighter.highlightColor = -1879048448;
   }

   public final void clearAll() {
      // super.clear drops the visible rows and results is cleared too, so a later expandChildren
      // finds no children.
      super.clear();
      this.results.clear();
   }

   @Override
   public final void bindView(View view, Context context, int position) {
      BinderItem item = (BinderItem)this.getItem(position);
      Log.d("cq0", PathBuilder.concat(position, "bindView position=", " type=").append(ItemTypeNames.getItemTypeName(item.sortOrder)).toString());
      // newView returns null for type indexes it doesn't inflate, such as 1 and 2, so there is no
      // holder to fill.
      if (view != null) {
         // Each case below reads only the holder fields that newView set for the same type index.
         ItemViewHolder holder = (ItemViewHolder)view.getTag();
         int type = ItemTypeMapper.typeIndex(item.sortOrder);
         // Type indexes 0, 2 and 7 draw nothing here, and case 5 falls through to the shared
         // break.
         switch(type) {
         case 3:
            BinderFeed feed = (BinderFeed)item.entity;
            // The title is highlighted only when the feed has a comment.
            if (holder.nameText != null && feed.getBinderComment() != null) {
               this.highlighter.highlight(item.title, item.key).attachTo(holder.nameText);
               if (holder.nameText instanceof EditText) {
                  // In an EditText the first occurrence of the key is also selected, with the
                  // cursor hidden: title "budget plan" and key "plan" give start 7 and a selection
                  // from 7 to 11.
                  int start = item.title.indexOf(item.key);
                  if (start != -1) {
                     ((EditText)holder.nameText).setSelection(start, start + item.key.length());
                     ((EditText)holder.nameText).setCursorVisible(false);
                  }
               }
            }

            // Feed rows show the actor's avatar in place of the page icon; with no actor, picture
            // stays at its empty initial value.
            holder.icon.setVisibility(View.GONE);
            holder.avatar.setVisibility(View.VISIBLE);
            UserObject actor;
            if (feed != null) {
               actor = feed.getActor();
            } else {
               actor = null;
            }

            String picture = "";
            if (actor != null) {
               picture = actor.getPicture();
            }

            holder.avatar.loadAvatarPicture(R.drawable.user_default_avatar, picture, UserNameUtil.getInitials(actor));
            // The timestamp is filled only when the layout has a date view, using the feed's
            // creation time.
            if (holder.timeText != null) {
               holder.timeText.setVisibility(View.VISIBLE);
               long createdTime = feed.getCreatedTime();
               holder.timeText.setText(DateFormatUtil.formatDateTime(createdTime, false));
            }
            break;
         case 9:
            // Same steps as the feed case, keyed on the transaction's content and showing its
            // creator.
            BinderTransaction transaction = (BinderTransaction)item.entity;
            if (holder.nameText != null && transaction.getContent() != null) {
               this.highlighter.highlight(item.title, item.key).attachTo(holder.nameText);
               if (holder.nameText instanceof EditText) {
                  int start = item.title.indexOf(item.key);
                  if (start != -1) {
                     ((EditText)holder.nameText).setSelection(start, start + item.key.length());
                     ((EditText)holder.nameText).setCursorVisible(false);
                  }
               }
            }

            holder.icon.setVisibility(View.GONE);
            holder.avatar.setVisibility(View.VISIBLE);
            UserObject creator;
            if (transaction != null) {
               creator = transaction.getCreator();
            } else {
               creator = null;
            }

            String creatorPicture = "";
            if (creator != null) {
               creatorPicture = creator.getPicture();
            }

            holder.avatar.loadAvatarPicture(R.drawable.user_default_avatar, creatorPicture, UserNameUtil.getInitials(creator));
            if (holder.timeText != null) {
               holder.timeText.setVisibility(View.VISIBLE);
               long transactionTime = transaction.getCreatedTime();
               holder.timeText.setText(DateFormatUtil.formatDateTime(transactionTime, false));
            }
            break;
         case 5:
            // Page rows load the page thumbnail into the icon, passing the search_page drawable,
            // and unhide the icon that newView hid.
            MXImageLoader.loadPageThumbnailForSmallIcon((BinderPage)item.entity, holder.icon, R.drawable.search_page);
            holder.icon.setVisibility(View.VISIBLE);
            this.highlighter.highlight(item.title, item.key).attachTo(holder.nameText);
         case 2:
         case 7:
         default:
            break;
         case 4:
            AbsTodo todo = (BinderTodo)item.entity;
            this.highlighter.highlight(todo.getName(), item.key).attachTo(holder.nameText);
            break;
         case 6:
            UserObject member = (BinderMember)item.entity;
            holder.avatar.setVisibility(View.VISIBLE);
            String memberPicture = member.getPicture();
            holder.avatar.loadAvatarPicture(R.drawable.user_default_avatar, memberPicture, UserNameUtil.getInitials(member));
            // The first name is highlighted when present, otherwise the email; the email is always
            // shown on the detail line.
            boolean empty = TextUtils.isEmpty(member.getFirstName());
            SearchHighlighter highlighter = this.highlighter;
            if (!empty) {
               highlighter.highlight(member.getFirstName(), item.key).attachTo(holder.nameText);
            } else {
               highlighter.highlight(member.getEmail(), item.key).attachTo(holder.nameText);
            }

            holder.detailText.setText(member.getEmail());
            break;
         case 8:
            BinderFile file = (BinderFile)item.entity;
            // File rows show an icon chosen from the file's type, again unhiding the icon.
            holder.icon.setImageResource(CoreFileUtil.getFileTypeIcon(file, false));
            holder.icon.setVisibility(View.VISIBLE);
            this.highlighter.highlight(item.title, item.key).attachTo(holder.nameText);
         }
      }

   }

   @Override
   public final int getItemViewType(int position) {
      // The type index comes from the item's sortOrder and has to stay below getViewTypeCount,
      // which is 10, for ListView recycling.
      int type = ItemTypeMapper.typeIndex(((BinderItem)this.getItem(position)).sortOrder);
      Log.d("cq0", "getItemViewType position=" + position + " type=" + type);
      return type;
   }

   @Override
   public final int getViewTypeCount() {
      return 10;
   }

   @Override
   public final View newView(Context context, int position, ViewGroup parent, int viewType) {
      BinderItem item = (BinderItem)this.getItem(position);
      Log.d("cq0", PathBuilder.concat(position, "newView position=", " type=").append(ItemTypeNames.getItemTypeName(item.sortOrder)).toString());
      View view = null;
      // Indexes 0 and 7 get the empty layout; 1, 2 and any index not listed inflate nothing and
      // leave view null.
      int type = ItemTypeMapper.typeIndex(item.sortOrder);
      switch(type) {
      case 0:
         view = LayoutInflater.from(context).inflate(R.layout.layout_item_null, (ViewGroup)null);
         break;
      case 3:
      case 5:
      case 8:
      case 9:
         view = LayoutInflater.from(context).inflate(R.layout.layout_searchresult_binder_detail, (ViewGroup)null);
         break;
      case 4:
         view = LayoutInflater.from(context).inflate(R.layout.layout_searchresult_binder_todo, (ViewGroup)null);
         break;
      case 6:
         view = LayoutInflater.from(context).inflate(R.layout.layout_searchresult_binder_user, (ViewGroup)null);
         break;
      case 7:
         view = LayoutInflater.from(context).inflate(R.layout.layout_item_null, (ViewGroup)null);
      }

      if (view != null) {
         int sortOrder = item.sortOrder;
         ItemViewHolder holder = new ItemViewHolder();
         // nameText is looked up for every inflated layout, including the empty ones that have no
         // case below.
         holder.nameText = (TextView)view.findViewById(R.id.tv_display_name);
         switch(ItemTypeMapper.typeIndex(sortOrder)) {
         case 3:
         case 9:
            holder.root = view.findViewById(R.id.v_space);
            holder.avatar = (MXAvatarImageView)view.findViewById(R.id.iv_avatar);
            holder.icon = (ImageView)view.findViewById(R.id.iv_page_cover);
            holder.nameText = (TextView)view.findViewById(R.id.tv_display_name);
            holder.timeText = (TextView)view.findViewById(R.id.tv_date_time);
            break;
         case 4:
            holder.root = view.findViewById(R.id.v_space);
            holder.nameText = (TextView)view.findViewById(R.id.tv_display_name);
            break;
         case 5:
         case 8:
            holder.root = view.findViewById(R.id.v_space);
            holder.icon = (ImageView)view.findViewById(R.id.iv_page_cover);
            holder.avatar = (MXAvatarImageView)view.findViewById(R.id.iv_avatar);
            holder.nameText = (TextView)view.findViewById(R.id.tv_display_name);
            // Page and file rows first get a 30dp spacer with avatar and icon hidden; bindView
            // shows the icon again.
            ViewGroup.LayoutParams spaceParams = holder.root.getLayoutParams();
            spaceParams.width = UIDevice.dip2px(this.getContext(), 30.0F);
            holder.root.setLayoutParams(spaceParams);
            holder.avatar.setVisibility(View.GONE);
            holder.icon.setVisibility(View.GONE);
            break;
         case 6:
            holder.root = view.findViewById(R.id.v_space);
            holder.avatar = (MXAvatarImageView)view.findViewById(R.id.iv_avatar);
            holder.nameText = (TextView)view.findViewById(R.id.tv_display_name);
            holder.detailText = (TextView)view.findViewById(R.id.tv_email);
         }

         // Any layout with the spacer then ends at 5dp wide, which replaces the 30dp set for types
         // 5 and 8.
         if (holder.root != null) {
            ViewGroup.LayoutParams layoutParams = holder.root.getLayoutParams();
            layoutParams.width = UIDevice.dip2px(this.getContext(), 5.0F);
            holder.root.setLayoutParams(layoutParams);
         }

         // bindView depends on this tag being an ItemViewHolder.
         view.setTag(holder);
      }

      // The view is registered with ImageRecycler for this adapter, whatever its type.
      ImageRecycler.addAdapterView(this, view);
      return view;
   }

   // Inserts the children of the given parent after position, recursing into expanded ones; returns the number of rows inserted.
   public final int expandChildren(int position, int depth, int parentId) {
      int childDepth = depth + 1;
      ArrayList results = this.results;
      int size = results.size();
      int index = 0;
      int inserted = 0;
      // Each call scans all results, and every child whose parent has parentId is given level depth
      // + 1.
      while (index < size) {
         Object entry = results.get(index);
         index++;
         BinderItem child = (BinderItem)entry;
         // Children are matched by their parent's id; rows whose parent is null are skipped.
         if (child.parent != null && child.parent.id == parentId) {
            child.level = childDepth;
            // A child already shown keeps its row and isn't counted, but still has its level
            // updated and is recursed into if expanded.
            int childPosition = this.getPosition(child);
            if (childPosition == -1) {
               inserted++;
               // position + inserted puts each new child after the parent and after everything
               // inserted so far, descendants included.
               childPosition = position + inserted;
               this.insert(child, childPosition);
            }

            if (child.expanded) {
               // Adding the subtree count keeps siblings below it: parent at 4 with children A and
               // B, A before B in results and A expanded with one child A1, puts A at 5, A1 at 6
               // and B at 7, returning 3.
               inserted += this.expandChildren(childPosition, childDepth, child.id);
            }
         }
      }

      return inserted;
   }
}
