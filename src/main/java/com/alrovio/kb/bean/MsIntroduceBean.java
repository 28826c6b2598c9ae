package com.alrovio.kb.bean;

import com.alrovio.kb.base.BaseBean;

/**
 * Reply to opening a plan to the public. Only err and info are read, so it adds nothing to
 * BaseBean.
 */
public class MsIntroduceBean extends BaseBean {
}
