/*
 * Holds a list of product records, each describing an insurance product by numeric ids and
 * category codes, names, status flags, age limits, rule and clause texts, image and PDF paths,
 * payment periods and an optional nested id object. String getters turn null into an empty string
 * and list getters turn null into a new empty list. Int fields default to 0, and Object fields and
 * the nested IdBean are returned unchanged, possibly null. Setters store values as given, so a get
 * after a set returns the same value only when that value is non-null.
 */
package com.alrovio.kb.bean;

import com.alrovio.kb.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class ProductBean2 extends BaseBean {

    /**
     * Unset data reads as null; no empty-list default is applied at this level.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Typed as a nested object, while id1 below is a plain string; the two are stored
         * independently and nothing here derives one from the other.
         */
        private IdBean id;
        private String id1;
        /**
         * Int fields such as this read 0 when never set, so 0 cannot be told apart from an absent
         * value.
         */
        private int ownerId;
        private String parterMid;
        private int cpid;
        private int pid;
        private int thirdCid;
        private String name;
        private String planName;
        private String shortn;
        private int status;
        /**
         * Declared as Object, these fields take whatever value is assigned, so callers must check
         * the runtime type before casting; null is passed through.
         */
        private Object payType;
        private int cateOne;
        private int cateTwo;
        private Object proNo;
        private int isMain;
        private Object hasRadio;
        private Object hasFee;
        private Object isShow;
        private int isShort;
        private String limitAge;
        private Object mustPro;
        private Object nonMustPro;
        private Object plan;
        private String rule;
        private String exclusion;
        private String clause;
        private Object cases;
        private String rights;
        private Object illness;
        private Object description;
        private String updateTimed;
        private String createTimed;
        private String img;
        private String pdfPath;
        /**
         * Both list fields get an empty-list default in their getters rather than here at
         * declaration.
         */
        private List<String> payPeriod;
        private int hasPlan;
        private List<String> period;

        /**
         * Unlike the string getters, this returns null when no IdBean was set, so chained calls
         * such as getId().getTime() need a null check.
         */
        public IdBean getId() {
            return id;
        }

        public void setId(IdBean id) {
            this.id = id;
        }

        /**
         * Example: with id1 null this returns "", and with id1 "p1" it returns "p1".
         */
        public String getId1() {
            return id1==null?"":id1;
        }

        public void setId1(String id1) {
            this.id1 = id1;
        }

        public int getOwnerId() {
            return ownerId;
        }

        public void setOwnerId(int ownerId) {
            this.ownerId = ownerId;
        }

        public String getParterMid() {
            return parterMid==null?"":parterMid;
        }

        public void setParterMid(String parterMid) {
            this.parterMid = parterMid;
        }

        public int getCpid() {
            return cpid;
        }

        public void setCpid(int cpid) {
            this.cpid = cpid;
        }

        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public int getThirdCid() {
            return thirdCid;
        }

        public void setThirdCid(int thirdCid) {
            this.thirdCid = thirdCid;
        }

        public String getName() {
            return name==null?"":name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPlanName() {
            return planName==null?"":planName;
        }

        public void setPlanName(String planName) {
            this.planName = planName;
        }

        public String getShortn() {
            return shortn==null?"":shortn;
        }

        public void setShortn(String shortn) {
            this.shortn = shortn;
        }

        /**
         * Returned as the raw int; this class does not define what particular status codes mean.
         */
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public Object getPayType() {
            return payType;
        }

        public void setPayType(Object payType) {
            this.payType = payType;
        }

        public int getCateOne() {
            return cateOne;
        }

        public void setCateOne(int cateOne) {
            this.cateOne = cateOne;
        }

        public int getCateTwo() {
            return cateTwo;
        }

        public void setCateTwo(int cateTwo) {
            this.cateTwo = cateTwo;
        }

        public Object getProNo() {
            return proNo;
        }

        public void setProNo(Object proNo) {
            this.proNo = proNo;
        }

        /**
         * isMain, isShort and hasPlan are ints rather than booleans, so what any nonzero value
         * means is up to the caller.
         */
        public int getIsMain() {
            return isMain;
        }

        public void setIsMain(int isMain) {
            this.isMain = isMain;
        }

        public Object getHasRadio() {
            return hasRadio;
        }

        public void setHasRadio(Object hasRadio) {
            this.hasRadio = hasRadio;
        }

        public Object getHasFee() {
            return hasFee;
        }

        public void setHasFee(Object hasFee) {
            this.hasFee = hasFee;
        }

        public Object getIsShow() {
            return isShow;
        }

        public void setIsShow(Object isShow) {
            this.isShow = isShow;
        }

        public int getIsShort() {
            return isShort;
        }

        public void setIsShort(int isShort) {
            this.isShort = isShort;
        }

        /**
         * The age limit is kept as text, so any range it expresses is not parsed or checked here.
         */
        public String getLimitAge() {
            return limitAge==null?"":limitAge;
        }

        public void setLimitAge(String limitAge) {
            this.limitAge = limitAge;
        }

        /**
         * Holds a path string only; this getter does no lookup or validation of the path.
         */
        public String getPdfPath() {
            return pdfPath==null?"":pdfPath;
        }

        public void setPdfPath(String pdfPath) {
            this.pdfPath = pdfPath;
        }

        public int getHasPlan() {
            return hasPlan;
        }

        public void setHasPlan(int hasPlan) {
            this.hasPlan = hasPlan;
        }

        /**
         * mustPro, nonMustPro and plan are untyped like payType, so their structure is whatever
         * the caller assigned.
         */
        public Object getMustPro() {
            return mustPro;
        }

        public void setMustPro(Object mustPro) {
            this.mustPro = mustPro;
        }

        public Object getNonMustPro() {
            return nonMustPro;
        }

        public void setNonMustPro(Object nonMustPro) {
            this.nonMustPro = nonMustPro;
        }

        public Object getPlan() {
            return plan;
        }

        public void setPlan(Object plan) {
            this.plan = plan;
        }

        /**
         * Rule, exclusion, clause and rights are stored as strings, and each defaults to "" when
         * null.
         */
        public String getRule() {
            return rule==null?"":rule;
        }

        public void setRule(String rule) {
            this.rule = rule;
        }

        public String getExclusion() {
            return exclusion==null?"":exclusion;
        }

        public void setExclusion(String exclusion) {
            this.exclusion = exclusion;
        }

        public String getClause() {
            return clause==null?"":clause;
        }

        public void setClause(String clause) {
            this.clause = clause;
        }

        public Object getCases() {
            return cases;
        }

        public void setCases(Object cases) {
            this.cases = cases;
        }

        public String getRights() {
            return rights==null?"":rights;
        }

        public void setRights(String rights) {
            this.rights = rights;
        }

        public Object getIllness() {
            return illness;
        }

        public void setIllness(Object illness) {
            this.illness = illness;
        }

        public Object getDescription() {
            return description;
        }

        public void setDescription(Object description) {
            this.description = description;
        }

        /**
         * Timestamps are kept as text, and no date parsing or formatting happens in these
         * accessors.
         */
        public String getUpdateTimed() {
            return updateTimed==null?"":updateTimed;
        }

        public void setUpdateTimed(String updateTimed) {
            this.updateTimed = updateTimed;
        }

        public String getCreateTimed() {
            return createTimed==null?"":createTimed;
        }

        public void setCreateTimed(String createTimed) {
            this.createTimed = createTimed;
        }

        public String getImg() {
            return img==null?"":img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        /**
         * A null field yields a new ArrayList on each call that is not saved back, so items added
         * to that result are lost; use setPayPeriod to store a list.
         */
        public List<String> getPayPeriod() {
            return payPeriod==null?new ArrayList<String>():payPeriod;
        }

        /**
         * Keeps the given list reference, so later edits to it are visible through getPayPeriod.
         */
        public void setPayPeriod(List<String> payPeriod) {
            this.payPeriod = payPeriod;
        }

        /**
         * Same default as getPayPeriod: a null field gives a fresh, unsaved empty list.
         */
        public List<String> getPeriod() {
            return period==null?new ArrayList<String>():period;
        }

        public void setPeriod(List<String> period) {
            this.period = period;
        }

        /**
         * Nested id holder of numeric parts, a long time, a date string and a seconds value; each
         * getter returns the stored value with no null substitution.
         */
        public static class IdBean {

            /**
             * Each field is set independently; time is a long while timestamp and timeSecond are
             * ints, and no method keeps them consistent with one another.
             */
            private int timestamp;
            private int machineIdentifier;
            private int processIdentifier;
            private int counter;
            private long time;
            private String date;
            private int timeSecond;

            public int getTimestamp() {
                return timestamp;
            }

            public void setTimestamp(int timestamp) {
                this.timestamp = timestamp;
            }

            public int getMachineIdentifier() {
                return machineIdentifier;
            }

            public void setMachineIdentifier(int machineIdentifier) {
                this.machineIdentifier = machineIdentifier;
            }

            public int getProcessIdentifier() {
                return processIdentifier;
            }

            public void setProcessIdentifier(int processIdentifier) {
                this.processIdentifier = processIdentifier;
            }

            public int getCounter() {
                return counter;
            }

            public void setCounter(int counter) {
                this.counter = counter;
            }

            public long getTime() {
                return time;
            }

            public void setTime(long time) {
                this.time = time;
            }

            /**
             * May return null, because date has no default, unlike DataBean's string getters.
             */
            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public int getTimeSecond() {
                return timeSecond;
            }

            public void setTimeSecond(int timeSecond) {
                this.timeSecond = timeSecond;
            }
        }
    }
}
