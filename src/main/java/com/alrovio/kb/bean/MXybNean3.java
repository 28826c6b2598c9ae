package com.alrovio.kb.bean;

import com.alrovio.kb.base.BaseBean;

/**
 * Reply of the cloud salary code request; callers only read err and info.
 */
public class MXybNean3 extends BaseBean {
}
