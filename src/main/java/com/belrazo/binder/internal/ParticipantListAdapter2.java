/*
 * Filterable adapter of participants that never holds a binder member with status 10, because
 * every add path checks isRemovedMember first. Filtering treats "@" plus the lower-cased name as a
 * prefix match against the filter text. A team entry also passes when any of its team members
 * matches. newView inflates each row with a ContactViewHolder tag, and bindView reuses that tag.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.Bot;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.TeamMember;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.entity.UserTeam;
import com.belrazo.binder.ui.base.FilterableArrayAdapter;
import com.belrazo.binder.ui.util.UserNameUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;


public final class ParticipantListAdapter2 extends FilterableArrayAdapter {

        /**
         * Entries are copied in order from clones, skipping status-10 binder members. The clones
         * list itself is left as it is.
         */
        public ParticipantListAdapter2(FragmentActivity activity, ArrayList clones) {
            super(activity);
            int size = clones.size();
            for (int i = 0; i < size; i++) {
                EntityBase member = (EntityBase) clones.get(i);
                if (isRemovedMember(member)) {
                    continue;
                }
                super.add(member);
            }
        }

        /**
         * Only BinderMember entries are tested, so users, bots and other entities always pass.
         */
        public static boolean isRemovedMember(EntityBase entity) {
            return entity instanceof BinderMember && ((BinderMember) entity).getStatus() == 10;
        }

        /**
         * Same rule as add, for callers that already hold an EntityBase.
         */
        public void addEntity(EntityBase entity) {
            if (!isRemovedMember(entity)) {
                super.add(entity);
            }
        }

        @Override
        public void add(Object object) {
            // An object that is not an EntityBase fails this cast with a ClassCastException.
            EntityBase entity = (EntityBase) object;
            if (isRemovedMember(entity)) {
                return;
            }
            super.add(entity);
        }

        @Override
        public void addAll(Object[] objects) {
            Object[] items = objects;
            // A null array is ignored instead of throwing.
            if (items == null) {
                return;
            }

            for (Object object : items) {
                EntityBase item = (EntityBase) object;
                if (isRemovedMember(item)) {
                    continue;
                }
                super.add(item);
            }
        }

        @Override
        public void addAll(Collection collection) {
            if (collection != null) {
                for (EntityBase item : (Collection<EntityBase>) collection) {
                    if (isRemovedMember(item)) {
                        continue;
                    }
                    super.add(item);
                }
            }
        }

        @Override
        public void bindView(View view, Context context, int position) {
            EntityBase item = (EntityBase) getItem(position);
            // newView sets this tag, so the cast holds for every view this adapter creates.
            ContactViewHolder viewHolder = (ContactViewHolder) view.getTag();
            viewHolder.bind(item, context);
        }

        public boolean matchesFilter(EntityBase user) {
            String userName;
            if (user instanceof UserObject) {
                userName = UserNameUtil.getDisplayName((UserObject) user);
            } else if (user instanceof Bot) {
                userName = ((Bot) user).getName();
            } else {
                userName = null;
            }
            if (TextUtils.isEmpty(userName)) {
                return false;
            } else
                return ("@" + userName.toLowerCase()).startsWith(mFilterString.toString().toLowerCase());
        }

        @Override
        public CharSequence convertResultToString(Object resultValue) {
            if (resultValue instanceof UserObject) {
                UserObject user = (UserObject) resultValue;
                // A disabled user converts to null, so it yields no text.
                if (user.isDisabled()) {
                    return null;
                } else {
                    return UserNameUtil.getDisplayName(user);
                }
            } else if (resultValue instanceof Bot) {
                return ((Bot) resultValue).getName();
            } else
                return super.convertResultToString(resultValue);
        }

        @Override
        public boolean isMatched(Object object) {
            EntityBase value = (EntityBase) object;
            // An empty filter matches every entry.
            if (TextUtils.isEmpty(mFilterString)) {
                return true;
            } else {
                // Anything that is not a team member is judged on its own name alone.
                if (!(value instanceof BinderMember) || !((BinderMember) value).isTeam()) {
                    return matchesFilter(value);
                }
                // A team whose own name fails is still kept if any of its members match. If none
                // match, it is excluded.
                if (!matchesFilter(value)) {
                    UserTeam team = ((BinderMember) value).getTeam();
                    if (team != null) {
                        List<TeamMember> teamMembers = team.getMembers();
                        if (teamMembers != null) {
                            for (TeamMember item : teamMembers) {
                                if (matchesFilter(item)) {
                                    return true;
                                }
                            }
                        }
                    }
                    return matchesFilter(value);
                }
                return true;
            }
        }

        @Override
        public View newView(Context context, int cursor, ViewGroup parent, int viewType) {
            // Inflating with a null parent means the root's XML layout params are not applied.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_participant_list, null);
            view.setTag(new ContactViewHolder(view));
            return view;
        }

        /**
         * Returns the inherited list reference itself, so changes made through it affect the
         * adapter's unfiltered data.
         */
        public ArrayList getOriginalValues() {
            return mOriginalValues;
        }

    }
