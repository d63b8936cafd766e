/*
 * Maps a reply whose data object carries a phone number and a list of FAQ entries. Gson builds
 * Data, then one FaqList for each element of faqList, and the getters hand these back unchanged.
 * Nothing here filters or sorts the entries.
 */
package invent.rtmart.customer.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BantuanCsBean extends BaseBean {
    @SerializedName("data")
    private Data data;

    public Data getData(){
        return data;
    }

    public class Data{
        @SerializedName("phoneNumber")
        private String phoneNumber;

        /**
         * Stays null when faqList is absent. getFaqListList returns this same list rather than a
         * copy, so edits a caller makes to it show in the bean.
         */
        @SerializedName("faqList")
        private List<FaqList> faqListList;

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public List<FaqList> getFaqListList() {
            return faqListList;
        }

        public class FaqList{
            @SerializedName("FaqID")
            private String faqId;

            /**
             * The JSON key comes from SerializedName, so these capitalised field names could be
             * renamed without changing how the reply is parsed.
             */
            @SerializedName("Title")
            private String Title;

            @SerializedName("Description")
            private String Description;

            @SerializedName("IsFor")
            private String IsFor;

            public String getDescription() {
                return Description;
            }

            public String getTitle() {
                return Title;
            }

            public String getFaqId() {
                return faqId;
            }

            public String getIsFor() {
                return IsFor;
            }
        }
    }
}
