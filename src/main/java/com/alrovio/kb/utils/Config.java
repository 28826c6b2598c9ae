/*
 * Holds named integer codes from 100 to 119, one for each screen action described in the comment
 * above it. Every value is distinct, so any two codes can be told apart when compared.
 */
package com.alrovio.kb.utils;

/**
 * The numbering skips 101, 107 and 111; a new code must avoid every value already listed here to
 * stay distinct.
 */
public class Config {
    //选择公司(申领认证)
    public static final int CHOOSE_COM = 100;
    //对应PID(申领认证)
    public static final int POLICY_SELECT_PID = 102;
    //添加联系人(申领认证)
    public static final int ADD_CONTACT = 103;
    //选择联系人(申领认证)
    public static final int POLICY_SELECT_CONTACTS = 104;
    //对比产品(申领认证)
    public static final int COMPARE_PROS_PID = 105;
    //添加联系人(操作日志)
    public static final int ADD_LOG_CONTACTS = 106;
    //修改姓名
    public static final int MY_INFO_EDIT_NAME = 108;
    //详细地址
    public static final int MY_INFO_EDIT_DETAIL_ADDRESS = 109;
    //收货地址
    public static final int CLIENT_ADDRESS = 110;
    //添加单人操作日志
    public static final int ADD_LOG_CLIENT = 112;
    //声音次数的
    public static final int Voice = 113;
    //计划（周。日。月）
    public static final int PLAN = 114;
    //添加修改
    public static final int TG_EDIT = 115;
    //工作汇报
    public static final int WORK_PEOPLE = 116;
    //人脸识别返回的节点
    public static final int RENZ_SIGN = 117;
    //银行提现
    public static final int BANK_TIXIAN = 118;
    //银行提现,点击继续提现
    public static final int BANK_TDTIXIAN = 119;
}
