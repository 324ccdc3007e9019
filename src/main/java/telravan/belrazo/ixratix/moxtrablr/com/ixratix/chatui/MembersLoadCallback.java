/*
 * Turns the chat members returned by the SDK into BinderPeople rows on BinderMembersFragment and
 * pushes them to its list. Members whose ID is admin are skipped. Each remaining member is filled
 * in from the fragment's employee repository when it is a known employee, and otherwise from the
 * binder configuration user with the same ID. A second pass then adds configuration users that are
 * not yet in the list. Rows are appended to fragment.members, which this class never clears, and
 * fragment.currentEmployee is overwritten for each row built. The progress HUD is dismissed on
 * both success and error.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.text.TextUtils;

import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.sdk.chat.model.ChatMember;
import com.belrazo.sdk.common.ApiCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.model.BinderPeople;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.BinderConfigResponse;

public final class MembersLoadCallback implements ApiCallback
{
    public final BinderMembersFragment fragment;

    public MembersLoadCallback(BinderMembersFragment binderMembersFragment)
    {
        super();
        fragment = binderMembersFragment;
    }

    @Override
    public final void onCompleted(Object result)
    {
        // The result is cast to a list of ChatMember. An empty list skips straight to merging the
        // configuration users.
        List chatMembers = (List)result;
        if (chatMembers.size() > 0)
        {
            for (ChatMember member : (List<ChatMember>)chatMembers)
            {
                // IDs equal to admin in any letter case are left out here and in the configuration
                // pass below.
                if (member.getUniqueId().equalsIgnoreCase("admin"))
                {
                    continue;
                }

                BinderPeople people = new BinderPeople();
                // A null last name gives only the first name, so Ana with no last name becomes Ana
                // rather than Ana null.
                if (member.getLastName() != null)
                {
                    people.setTitle(member.getFirstName() + " " + member.getLastName());
                }
                else
                {
                    people.setTitle(member.getFirstName());
                }

                // The avatar is fetched through AvatarUploadCallback, which holds this row; the
                // row is added below without waiting for it.
                member.fetchAvatar(new AvatarUploadCallback(people));

                BinderMembersFragment fragment = this.fragment;
                // The lookup result is stored on the fragment and read back through this.fragment.
                // An empty unique ID on it is what marks the member as not a known employee.
                fragment.currentEmployee = fragment.employeeRepository.findEmployee(member.getUniqueId());

                people.setUniqueID(member.getUniqueId());

                String category;
                String status;
                String roleId;
                String roleName;
                String statusColor;
                String roleDisplayName;
                // For a member that is not a known employee, the row is flagged as not a contact
                // and its fields come from the matching configuration user, if there is one.
                if (TextUtils.isEmpty(this.fragment.currentEmployee.getUnique_id()))
                {
                    people.setIsContact(false);
                    BinderConfigResponse config = fragment.binderConfig;
                    BinderConfigResponse.DataBean.UsersBean.UserBean user;
                    // Look the member up in the binder configuration users
                    findUser:
                    {
                        user = null;
                        // Scans configuration users in order, skipping null user entries, and
                        // stops at the first whose unique ID equals the member's. Running out of
                        // users breaks out of the labeled block with user still null.
                        if (config != null && config.getData() != null && fragment.binderConfig.getData().getUsers() != null)
                        {
                            Iterator<BinderConfigResponse.DataBean.UsersBean> usersIterator = fragment.binderConfig.getData().getUsers().iterator();

                            BinderConfigResponse.DataBean.UsersBean.UserBean candidate;
                            do
                            {
                                if (!usersIterator.hasNext())
                                {
                                    break findUser;
                                }

                                candidate = usersIterator.next().getUser();
                            }
                            while (candidate == null
                                    || !TextUtils.equals(candidate.getUnique_id(), member.getUniqueId()));

                            user = candidate;
                        }
                    }

                    if (user != null)
                    {
                        status = user.getAvail_status_display_name();
                        roleId = user.getRoleId();
                        roleName = user.getRole_name();
                        statusColor = user.getAsm_status_color_code();
                        roleDisplayName = user.getRole_display_name();
                        // Configuration users carry no category, so this path always leaves it
                        // null.
                        category = null;
                    }
                    else
                    {
                        // With no configuration match, every status and role field stays null.
                        category = null;
                        status = null;
                        roleId = null;
                        roleName = null;
                        statusColor = null;
                        roleDisplayName = null;
                    }
                }
                else
                {
                    String remarks = this.fragment.currentEmployee.getStatus_remarks();
                    if (remarks != null)
                    {
                        // A known employee's status joins the display name and remarks with a
                        // space; for example, Available and On leave give Available On leave.
                        status = this.fragment.currentEmployee.getAvail_status_display_name() + " " + this.fragment.currentEmployee.getStatus_remarks();
                    }
                    else
                    {
                        status = this.fragment.currentEmployee.getAvail_status_display_name();
                    }

                    category = this.fragment.currentEmployee.getCategory();
                    roleId = this.fragment.currentEmployee.getRole_id();
                    roleName = this.fragment.currentEmployee.getRole_name();
                    statusColor = this.fragment.currentEmployee.getStatus_color_code();
                    roleDisplayName = this.fragment.currentEmployee.getRole_display_name();
                }

                // The role display name fills both role and role_display_name.
                people.setRole(roleDisplayName);
                people.setAvailablestatus(status);
                people.setCategory(category);
                people.setRole_id(roleId);
                people.setRole_name(roleName);
                people.setStatus_color_code(statusColor);
                people.setRole_display_name(roleDisplayName);
                if (member.getAccessType().name() != null)
                {
                    people.setBinder_role(member.getAccessType().name());
                }

                // This pass appends without checking for duplicates; only the configuration pass
                // below checks for existing IDs.
                this.fragment.members.add(people);
                // The row for the signed-in user is also kept on the fragment, together with its
                // ChatMember.
                if (member.isMyself())
                {
                    this.fragment.myPeople = people;
                    this.fragment.myMember = member;
                }
            }
        }

        BinderMembersFragment fragment = this.fragment;
        BinderConfigResponse config = fragment.binderConfig;
        // Second pass: adds configuration users that are missing from the chat members. It runs
        // even when the SDK returned no members.
        if (config != null && config.getData() != null && fragment.binderConfig.getData().getUsers() != null)
        {
            List<BinderConfigResponse.DataBean.UsersBean> users = fragment.binderConfig.getData().getUsers();
            ArrayList<BinderPeople> extraMembers = new ArrayList<>();

            for (BinderConfigResponse.DataBean.UsersBean bean : users)
            {
                if (bean != null && bean.getUser() != null)
                {
                    BinderConfigResponse.DataBean.UsersBean.UserBean user = bean.getUser();
                    String uniqueId = user.getUnique_id();
                    if ("admin".equalsIgnoreCase(uniqueId))
                    {
                        continue;
                    }

                    boolean alreadyAdded = false;
                    // A linear scan by unique ID, so this pass makes up to members times users
                    // comparisons; for example, 20 members and 30 users give up to 600 checks.
                    Iterator membersIterator = fragment.members.iterator();

                    while (membersIterator.hasNext())
                    {
                        if (TextUtils.equals(((BinderPeople)membersIterator.next()).getUniqueID(), uniqueId))
                        {
                            alreadyAdded = true;
                            break;
                        }
                    }

                    if (alreadyAdded)
                    {
                        continue;
                    }

                    // These rows take their image straight from the profile URL instead of
                    // fetching an avatar, and they get no binder role.
                    BinderPeople people = new BinderPeople();
                    if (user.getLast_name() != null)
                    {
                        people.setTitle(user.getFirst_name() + " " + user.getLast_name());
                    }
                    else
                    {
                        people.setTitle(user.getFirst_name());
                    }

                    people.setImgPath(user.getProfile_url());

                    fragment.currentEmployee = fragment.employeeRepository.findEmployee(uniqueId);

                    people.setUniqueID(uniqueId);

                    String category;
                    String status;
                    String roleId;
                    String roleName;
                    String statusColor;
                    String roleDisplayName;
                    // The same employee-first rule as above, except that the fallback fields come
                    // from this configuration user itself, so no search is needed.
                    if (TextUtils.isEmpty(this.fragment.currentEmployee.getUnique_id()))
                    {
                        people.setIsContact(false);
                        status = user.getAvail_status_display_name();
                        roleId = user.getRoleId();
                        roleName = user.getRole_name();
                        statusColor = user.getAsm_status_color_code();
                        roleDisplayName = user.getRole_display_name();
                        category = null;
                    }
                    else
                    {
                        String remarks = this.fragment.currentEmployee.getStatus_remarks();
                        if (remarks != null)
                        {
                            status = this.fragment.currentEmployee.getAvail_status_display_name() + " " + this.fragment.currentEmployee.getStatus_remarks();
                        }
                        else
                        {
                            status = this.fragment.currentEmployee.getAvail_status_display_name();
                        }

                        category = this.fragment.currentEmployee.getCategory();
                        roleId = this.fragment.currentEmployee.getRole_id();
                        roleName = this.fragment.currentEmployee.getRole_name();
                        statusColor = this.fragment.currentEmployee.getStatus_color_code();
                        roleDisplayName = this.fragment.currentEmployee.getRole_display_name();
                    }

                    people.setCategory(category);
                    people.setRole_id(roleId);
                    people.setRole_name(roleName);
                    people.setStatus_color_code(statusColor);
                    people.setRole(roleDisplayName);
                    people.setAvailablestatus(status);
                    people.setRole_display_name(roleDisplayName);
                    // New rows are collected separately and added after the loop. The duplicate
                    // check above therefore compares only against rows already in members, not
                    // against other rows added in this pass.
                    extraMembers.add(people);
                }
            }

            if (!extraMembers.isEmpty())
            {
                fragment.members.addAll(extraMembers);
            }
        }

        ArrayList members = this.fragment.members;
        // The list is pushed to the fragment only when it has rows; an empty result leaves the
        // view as it was.
        if (members != null && !members.isEmpty())
        {
            this.fragment.updateMemberList(this.fragment.members);
        }

        MXProgressHUD.dismiss();
    }

    @Override
    public final void onError(int errorCode, String errorMessage)
    {
        // On error only the HUD is closed; members is left unchanged.
        MXProgressHUD.dismiss();
    }
}
