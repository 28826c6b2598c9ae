package com.alrovio.kb.bean;

import com.alrovio.kb.base.BaseBean;

/**
 * Reply of the add, edit, delete and send-code requests. Callers only read err and info, so
 * nothing beyond BaseBean is declared.
 */
public class AddConBean extends BaseBean {
}
