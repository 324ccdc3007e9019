/*
 * Models the office-hours response: a top-level organisation timezone beside a regular-hours
 * object that repeats organisation fields and lists per-day entries. Gson fills each field from
 * the snake_case key named in its annotation, and the getters return the values unchanged. The one
 * exception is getSeq, which converts the stored text into an int. There is no shared state or
 * call order; each object is read after deserialization.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class OfficeHoursResponse extends BaseResponse {

    @SerializedName(value = "regular_office_hrs")
    private RegularOfficeHrsDTO regularOfficeHrs;
    /**
     * A top-level org_timezone, distinct from the one inside RegularOfficeHrsDTO. The two come
     * from different JSON levels and are not synced, so either can be null while the other is set.
     */
    @SerializedName(value = "org_timezone")
    private String orgTimezone;

    public String getOrgTimezone() {
        return orgTimezone;
    }

    public RegularOfficeHrsDTO getRegularOfficeHrs() {
        return regularOfficeHrs;
    }

    public void setOrgTimezone(String orgTimezone) {
        this.orgTimezone = orgTimezone;
    }

    public void setRegularOfficeHrs(RegularOfficeHrsDTO regularOfficeHrs) {
        this.regularOfficeHrs = regularOfficeHrs;
    }

    public static class RegularOfficeHrsDTO implements Serializable {

        @SerializedName(value = "om_id")
        private String omId;
        @SerializedName(value = "org_description")
        private String orgDescription;
        @SerializedName(value = "org_id")
        private String orgId;
        @SerializedName(value = "org_name")
        private String orgName;
        @SerializedName(value = "org_timezone")
        private String orgTimezone;
        /**
         * Null when the key is missing. Entries keep payload order, and nothing here sorts them by
         * seq.
         */
        @SerializedName(value = "office_hrs")
        private List<OfficeHrsDTO> officeHrs;

        public List<OfficeHrsDTO> getOfficeHrs() {
            return officeHrs;
        }

        public String getOmId() {
            return omId;
        }

        public String getOrgDescription() {
            return orgDescription;
        }

        public String getOrgId() {
            return orgId;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getOrgTimezone() {
            return orgTimezone;
        }

        public void setOfficeHrs(List<OfficeHrsDTO> officeHrs) {
            this.officeHrs = officeHrs;
        }

        public void setOmId(String omId) {
            this.omId = omId;
        }

        public void setOrgDescription(String orgDescription) {
            this.orgDescription = orgDescription;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public void setOrgTimezone(String orgTimezone) {
            this.orgTimezone = orgTimezone;
        }

        /**
         * One office-hours entry with every value kept as text, including the closed flag and the
         * times; callers interpret the formats.
         */
        public static class OfficeHrsDTO implements Serializable {

            @SerializedName(value = "day")
            private String day;
            @SerializedName(value = "end_time")
            private String endTime;
            @SerializedName(value = "is_closed")
            private String isClosed;
            @SerializedName(value = "roh_id")
            private String rohId;
            /**
             * Stored as a string, so both setSeq and Gson keep the raw text; only getSeq turns it
             * into a number.
             */
            @SerializedName(value = "seq")
            private String seq;
            @SerializedName(value = "start_time")
            private String startTime;

            public String getDay() {
                return day;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getIsClosed() {
                return isClosed;
            }

            public String getRohId() {
                return rohId;
            }

            /**
             * Parses the raw text on each call, with no caching. "3" gives 3, "07" gives 7 and
             * "-1" gives -1. " 3" with a space, "2.5" and "99999999999" (past the int range) all
             * throw inside parseInt and give 0. A null seq also yields 0, since parseInt throws
             * NumberFormatException for null. Because a failure and a real "0" both return 0, the
             * caller cannot tell them apart.
             */
            public int getSeq() {
                int myNum = 0;
                try {
                    myNum = Integer.parseInt(seq);
                } catch (NumberFormatException nfe) {
                    // a missing or non-numeric seq counts as 0
                }
                return myNum;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setDay(String day) {
                this.day = day;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setIsClosed(String isClosed) {
                this.isClosed = isClosed;
            }

            public void setRohId(String rohId) {
                this.rohId = rohId;
            }

            public void setSeq(String seq) {
                this.seq = seq;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }
        }
    }
}
