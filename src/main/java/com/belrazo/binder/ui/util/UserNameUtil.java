package com.belrazo.binder.ui.util;

import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.SessionRoster;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.util.Log;
import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;
import app.text.StringChecks;

import java.util.regex.Pattern;

public class UserNameUtil {

    /**
     * Matches only characters from U+4E00 to U+9FA5. Anything outside this range is not treated as
     * Chinese by the methods below.
     */
    public static final Pattern chinesePattern = Pattern.compile("[\u4e00-\u9fa5]+"); // 汉字
    public static final Pattern upperCasePattern = Pattern.compile("[A-Z]"); // 大写字母
    public static final Pattern digitPattern = Pattern.compile("[0-9]"); // 数字

    /**
     * Shared by every conversion below, which output lowercase pinyin without tone marks.
     */
    public static final HanyuPinyinOutputFormat pinyinFormat;

    static {
        pinyinFormat = new HanyuPinyinOutputFormat();
        pinyinFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        pinyinFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        pinyinFormat.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /**
     * 获取UserObject的名字，假如名字为null或者没有名字，那么会获取email，如果也没有email，那么返回""
     *
     * @param user 代表一个实体，例如User,BinderMember,SessionRoster等
     * @return UserObject的名字
     */
    public static String getDisplayName(UserObject user) {
        String displayName = "";
        if (user == null) {
            return displayName;
        }

        // The cast selects the BinderMember overload at compile time, so teams and orgs get their
        // team name.
        if (user instanceof BinderMember) { // BinderMember可能是一个团队，因此特殊处理
            BinderMember member = (BinderMember) user;
            return getDisplayName(member);
        }

        // 显示名称
        displayName = user.getName();
        if (StringChecks.isEmpty(displayName)) {
            displayName = user.getEmail();
        }

        if (StringChecks.isEmpty(displayName)) {
            displayName = "";
        }

        return displayName;
    }

    /**
     * 获取BinderMember的名字，假如是团队或者组织，那么返回团队的名字，否则依次获取name和email
     *
     * @param member BinderMember对象
     * @return BinderMember的名字
     */
    public static String getDisplayName(BinderMember member) {
        String displayName = "";
        if (member == null) {
            return displayName;
        }

        // A team or org returns the team name without the name or email fallback.
        if (member.isTeam() || member.isOrg()) {
            return member.getTeamName();
        }

        displayName = member.getName();
        if (StringChecks.isEmpty(displayName)) {
            displayName = member.getEmail();
        }

        if (StringChecks.isEmpty(displayName)) {
            displayName = "";
        }

        return displayName;
    }

    /**
     * 获取SessionRoster的firstName，假如没有那么依次获取lastName和name
     *
     * @param roster Session中的roster对象
     * @return roster的firstName或者lastName
     */
    public static String getFirstName(SessionRoster roster) {
        // Falls back through last name and then full name, but never to email.
        String firstName = "";
        if (roster == null) {
            return firstName;
        }

        firstName = roster.getFirstName();
        if (StringChecks.isEmpty(firstName)) {
            firstName = roster.getLastName();
        }
        if (StringChecks.isEmpty(firstName)) {
            firstName = roster.getName();
        }
        return StringChecks.isEmpty(firstName) ? "" : firstName;
    }

    /**
     * 获取Actor的firstName，假如名字为null或者没有划分firstName和lastName，那么会获取email，如果也没有email，那么返回""，假如是团队，那么就是团队的名字
     *
     * @param user User对象
     * @return user的firstName或者lastName
     */
    public static String getActorFirstName(UserObject user) {
        String firstName = "";
        if (user == null) {
            return firstName;
        }
        // Only teams are special-cased here. An org member falls through to the name chain, unlike
        // in getDisplayName.
        if (user instanceof BinderMember) { // BinderMember可能是一个团队，因此特殊处理
            BinderMember member = (BinderMember) user;
            if (member.isTeam()) {
                return member.getTeamName();
            }
        }
        firstName = user.getFirstName();
        if (StringChecks.isEmpty(firstName)) {
            firstName = user.getLastName();
        }
        if (StringChecks.isEmpty(firstName)) {
            firstName = user.getName();
        }
        if (StringChecks.isEmpty(firstName)) {
            firstName = user.getEmail();
        }
        return StringChecks.isEmpty(firstName) ? "" : firstName;
    }

    /**
     * 获取一个User的first name
     *
     * @param user User对象
     * @return user的firstName或者lastName
     */
    public static String getFirstName(UserObject user) {
        // Falls back through last name and then full name but never to email, unlike
        // getActorFirstName.
        String firstName = "";
        if (user == null) {
            return firstName;
        }

        firstName = user.getFirstName();
        if (StringChecks.isEmpty(firstName)) {
            firstName = user.getLastName();
        }
        if (StringChecks.isEmpty(firstName)) {
            firstName = user.getName();
        }
        return StringChecks.isEmpty(firstName) ? "" : firstName;
    }

    /**
     * 获取Actor的name,实体类型有:User,BinderMember,SessionRoster等
     *
     * @param user 用户对象
     * @return user的全名
     */
    public static String getActorFullName(UserObject user) {
        // Tries name, first name, last name, then email. Only a null result becomes "", so an
        // empty email is returned as is.
        String displayName;
        if (user == null) {
            return "";
        }
        displayName = user.getName();
        if (StringChecks.isEmpty(displayName)) {
            displayName = user.getFirstName();
        }
        if (StringChecks.isEmpty(displayName)) {
            displayName = user.getLastName();
        }
        if (StringChecks.isEmpty(displayName)) {
            displayName = user.getEmail();
        }
        return displayName == null ? "" : displayName;
    }

    /**
     * 获取BinderMember的名字，假如是团队，那么返回团队的名字，否则会依次尝试获取name,firstName,lastName,email，假如都没有，那么返回“”。
     *
     * @param member BinderMember对象
     * @return BinderMember的名字
     */
    public static String getActorFullName(BinderMember member) {
        if (member == null) {
            return "";
        }
        if (member.isTeam()) {
            return member.getTeamName();
        }

        return getActorFullName((UserObject) member);
    }

    /**
     * 获取活动Object的名字
     *
     * @param feed 动作对象
     * @return 用户活动后的名字
     */
    public static String getActorFullNameFromFeed(BinderFeed feed) {
        String actorFullName = "";
        if (feed == null) {
            Log.w("UserNameUtil", "getActorFullNameFromFeed: no feed object!");
            return actorFullName;
        }
        // 动作的执行者
        BinderMember actor = feed.getActor();
        if (actor != null) {
            // The cast selects the UserObject overload, so a team actor is named from its own
            // fields, not from its team name.
            actorFullName = getActorFullName((UserObject) actor);
        } else {
            Log.w("UserNameUtil", "getActorFullNameFromFeed: no feed actor! feed={}", feed);
        }
        return actorFullName;
    }

    /**
     * 获取活动的受影响的User的名字
     *
     * @param feed 动作对象
     * @return 用户活动后的名字
     */
    public static String getEffectedActorFullNameFromFeed(BinderFeed feed) {
        String effectedName = "";
        if (feed == null) {
            return effectedName;
        }

        // 受影响的user
        if (feed.getEffectedUser() != null) {
            effectedName = getActorFullName(feed.getEffectedUser());
        }
        return effectedName;
    }

    /**
     * 获取一个UserObject的initials，假如为null，就是返回“#”
     *
     * @param user 用户对象
     * @return 用户的initials
     */
    public static String getInitials(UserObject user) {
        // Without a first and last name, the full name (or else the email) is used as a single
        // word. The result then has at most one letter.
        if (user == null) {
            return "#";
        } else {
            String firstName = user.getFirstName();
            String lastName = user.getLastName();
            if (StringChecks.isEmpty(firstName) && StringChecks.isEmpty(lastName)) {
                String name = user.getName();
                if (!StringChecks.isEmpty(name)) {
                    return getInitials(name, null);
                } else {
                    return getInitials(user.getEmail(), null);
                }
            }
            return getInitials(firstName, lastName);
        }
    }

    /**
     * 获取一个SessionRoster的initials
     *
     * @param roster roster对象
     * @return roster的initials
     */
    public static String getInitials(SessionRoster roster) {
        if (roster == null) {
            return "#";
        } else {
            String firstName = roster.getFirstName();
            String lastName = roster.getLastName();
            if (StringChecks.isEmpty(firstName) && StringChecks.isEmpty(lastName)) {
                // Rosters skip the full name and go straight to email.
                return getInitials(roster.getEmail(), null);
            }
            return getInitials(firstName, lastName);
        }
    }

    /**
     * 给定一个firstName和lastName，获取initials
     *
     * @param firstName firstName
     * @param lastName  lastName
     * @return initials
     */
    public static String getInitials(String firstName, String lastName) {
        // Each part contributes at most one character. A–Z after uppercasing and digits are kept,
        // a Chinese character becomes its pinyin initial (or "#"), and anything else is dropped.
        // So "Ann","Lee" gives "AL", "_x" gives nothing, and the result may be "".
        StringBuilder builder = new StringBuilder();
        if (!StringChecks.isEmpty(firstName)) { // 判断first name, 如果是英文或数字就用首字母, 如果是中文就要用拼音首字母
            String tmp = firstName.substring(0, 1).toUpperCase();
            if (upperCasePattern.matcher(tmp).find()) {
                builder.append(tmp);
            } else if (chinesePattern.matcher(tmp).find()) {
                builder.append(getChineseSortLetters(tmp));
            } else if (digitPattern.matcher(tmp).find()) {
                builder.append(tmp);
            }
        }

        if (!StringChecks.isEmpty(lastName)) { // 判断last name
            String tmp = lastName.substring(0, 1).toUpperCase();
            if (upperCasePattern.matcher(tmp).find()) {
                builder.append(tmp);
            } else if (chinesePattern.matcher(tmp).find()) {
                builder.append(getChineseSortLetters(tmp));
            } else if (digitPattern.matcher(tmp).find()) {
                builder.append(tmp);
            }
        }
        return builder.toString();
    }

    /**
     * 返回字符串中第一个汉字的汉语拼音首字母
     *
     * @param chinese 汉字字符串
     * @return 假如找到汉字的拼音，返回其中第一个拼音的第一个大写字母，否则返回“#”
     */
    public static String getChineseSortLetters(String chinese) {

        // Returns the uppercase first letter of the first reading of the first character in the
        // Chinese range, skipping all other characters. No match, an empty reading list or a
        // format error gives "#".
        if (StringChecks.isEmpty(chinese)) {
            return "#";
        }
        char[] chars = chinese.trim().toCharArray();
        try {
            for (int i = 0; i < chars.length; i++) {

                boolean match = chinesePattern.matcher(Character.toString(chars[i])).find();
                if (match) {
                    String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(chars[i], pinyinFormat);

                    if (pinyin.length != 0) {
                        return String.valueOf(Character.toUpperCase(pinyin[0].charAt(0)));
                    }
                }
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }

        return "#";
    }

    /**
     * 返回字符串的汉语拼音
     *
     * @param chinese 字符串
     * @return 假如是汉字，则返回其第一个拼音，否则返回原字符
     */
    public static String getSortString(String chinese) {

        // Characters in the Chinese range become their first pinyin reading and all other
        // characters are kept, so a mixed name keeps its Latin part. A format error stops the loop
        // and returns what was built so far.
        char[] chars = chinese.trim().toCharArray();
        StringBuilder pinyinStringBuilder = new StringBuilder();
        try {
            for (int i = 0; i < chars.length; i++) {
                String match = Character.toString(chars[i]);
                if (match.matches("[\\u4E00-\\u9FA5]+")) {//匹配中文
                    String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(chars[i], pinyinFormat);
                    pinyinStringBuilder.append(pinyin[0]);
                } else {
                    pinyinStringBuilder.append(chars[i]);
                }
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }

        return pinyinStringBuilder.toString();
    }

    /**
     * 判断一个字符串是否含有中文
     *
     * @param chinese 字符串
     * @return true代表含有中文，false代表不含中文
     */
    public static boolean isChineseString(String chinese) {

        boolean isChinese = false;

        // find() matches anywhere, so a single Chinese character in the string is enough.
        boolean match = chinesePattern.matcher(chinese).find();
        if (match) {
            isChinese = true;
        }
        return isChinese;
    }

    public static boolean isStartWithChinese(String str) {
        if (StringChecks.isEmpty(str) || str.trim().isEmpty()) {
            return false;
        }

        // Leading whitespace is ignored because the check runs on the trimmed string.
        String match = str.trim().substring(0, 1);
        if (match.matches("[\\u4E00-\\u9FA5]+")) {//匹配中文
            return true;
        }
        return false;
    }
}
