/*
 * Holds the team figures reply as plain data: a single DataBean carries three member lists, and
 * each list element holds one member's identity, rank, a type number and money or count figures as
 * text. There is no logic; every setter stores the given reference and every getter hands back
 * that same object, so a list read from here and then changed is changed inside the bean too. No
 * call order is required, and unset fields stay null, or 0 for the int type fields.
 */
package com.alrovio.kb.bean;

import com.alrovio.kb.base.BaseBean;

import java.util.List;

/**
 * Team figures for a period. The income screens and the performance screens share this reply:
 * income rows use userName, preTax and afterTax, performance rows use name, premium and the counts.
 * getData returns null when the reply had no data object.
 */
public class SxTeamBean extends BaseBean {

    /**
     * Single container for the three lists; when it is null none of the lists can be reached, so
     * callers check it before calling any list getter.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the whole container; the old lists are dropped, not merged with the new ones.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The direct, indirect and crown group members. Each getter returns null when that list was
     * missing.
     */
    public static class DataBean {

        /**
         * Directly bred members, kept in the order given, since nothing here sorts or filters the
         * list.
         */
        private List<BredDirectlyListBean> bredDirectlyList;
        /**
         * Indirectly bred members; a different element type from the direct list even though the
         * fields match, so a row adapter written for one list cannot take the other without
         * converting each element.
         */
        private List<IndirectBredListBean> indirectBredList;
        /**
         * Crown group members, whose element type carries only the income fields.
         */
        private List<CrownGroupListBean> crownGroupList;

        public List<BredDirectlyListBean> getBredDirectlyList() {
            return bredDirectlyList;
        }

        public void setBredDirectlyList(List<BredDirectlyListBean> bredDirectlyList) {
            this.bredDirectlyList = bredDirectlyList;
        }

        public List<IndirectBredListBean> getIndirectBredList() {
            return indirectBredList;
        }

        public void setIndirectBredList(List<IndirectBredListBean> indirectBredList) {
            this.indirectBredList = indirectBredList;
        }

        public List<CrownGroupListBean> getCrownGroupList() {
            return crownGroupList;
        }

        public void setCrownGroupList(List<CrownGroupListBean> crownGroupList) {
            this.crownGroupList = crownGroupList;
        }

        /**
         * One directly bred member. type is 1 when the member has a team of their own.
         */
        public static class BredDirectlyListBean {

            /**
             * Member id as text; nothing here checks that it is unique, so two rows with the same
             * id both stay in the list.
             */
            private String userId;
            private String userName;
            private String name;
            private String rankName;
            /**
             * An int rather than text, unlike the other figures, so it reads 0 when unset, and a
             * test for the own-team case compares with the number 1, not the string "1".
             */
            private int type;
            /**
             * Pre-tax and after-tax income as text; any sum or comparison of amounts has to parse
             * them first, and a null value must be handled before parsing.
             */
            private String preTax;
            private String afterTax;
            /**
             * Premium and the counts below are the performance figures, also held as text, so they
             * sort as strings: "10".compareTo("9") is negative, putting "10" before "9" unless the
             * caller parses them.
             */
            private String premium;
            private String achieveCount;
            /**
             * advancePremium and advanceCount form a second premium and count pair beside premium
             * and achieveCount, each held as text.
             */
            private String advancePremium;
            private String advanceCount;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getRankName() {
                return rankName;
            }

            public void setRankName(String rankName) {
                this.rankName = rankName;
            }

            /**
             * Returns 0 for a member whose reply gave no type, the same value as an explicit 0.
             */
            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getPreTax() {
                return preTax;
            }

            public void setPreTax(String preTax) {
                this.preTax = preTax;
            }

            public String getAfterTax() {
                return afterTax;
            }

            public void setAfterTax(String afterTax) {
                this.afterTax = afterTax;
            }

            public String getPremium() {
                return premium;
            }

            public void setPremium(String premium) {
                this.premium = premium;
            }

            public String getAchieveCount() {
                return achieveCount;
            }

            public void setAchieveCount(String achieveCount) {
                this.achieveCount = achieveCount;
            }

            public String getAdvancePremium() {
                return advancePremium;
            }

            public void setAdvancePremium(String advancePremium) {
                this.advancePremium = advancePremium;
            }

            public String getAdvanceCount() {
                return advanceCount;
            }

            public void setAdvanceCount(String advanceCount) {
                this.advanceCount = advanceCount;
            }
        }

        /**
         * One indirectly bred member.
         */
        public static class IndirectBredListBean {

            /**
             * Same field set as the direct member class, field for field, so a change that has to
             * hold for both classes must be made in each.
             */
            private String userId;
            private String userName;
            private String name;
            private String rankName;
            /**
             * Also an int that reads 0 when unset, held the same way as in the direct member
             * class.
             */
            private int type;
            private String preTax;
            private String afterTax;
            private String premium;
            private String achieveCount;
            private String advancePremium;
            private String advanceCount;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getRankName() {
                return rankName;
            }

            public void setRankName(String rankName) {
                this.rankName = rankName;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getPreTax() {
                return preTax;
            }

            public void setPreTax(String preTax) {
                this.preTax = preTax;
            }

            public String getAfterTax() {
                return afterTax;
            }

            public void setAfterTax(String afterTax) {
                this.afterTax = afterTax;
            }

            public String getPremium() {
                return premium;
            }

            public void setPremium(String premium) {
                this.premium = premium;
            }

            public String getAchieveCount() {
                return achieveCount;
            }

            public void setAchieveCount(String achieveCount) {
                this.achieveCount = achieveCount;
            }

            public String getAdvancePremium() {
                return advancePremium;
            }

            public void setAdvancePremium(String advancePremium) {
                this.advancePremium = advancePremium;
            }

            public String getAdvanceCount() {
                return advanceCount;
            }

            public void setAdvanceCount(String advanceCount) {
                this.advanceCount = advanceCount;
            }
        }

        /**
         * One crown group member. type is 1 when the member has a team of their own.
         */
        public static class CrownGroupListBean {

            /**
             * Has no name, premium or count fields, so this class can fill only income-style rows
             * built from userName, preTax and afterTax.
             */
            private String userId;
            private String userName;
            private String rankName;
            /**
             * Own-team flag as an int, as in the direct member class; 0 when unset.
             */
            private int type;
            /**
             * Income amounts as text; an empty or null value reaches the caller unchanged, since
             * no default is applied here.
             */
            private String preTax;
            private String afterTax;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getRankName() {
                return rankName;
            }

            public void setRankName(String rankName) {
                this.rankName = rankName;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getPreTax() {
                return preTax;
            }

            public void setPreTax(String preTax) {
                this.preTax = preTax;
            }

            public String getAfterTax() {
                return afterTax;
            }

            public void setAfterTax(String afterTax) {
                this.afterTax = afterTax;
            }
        }
    }
}
