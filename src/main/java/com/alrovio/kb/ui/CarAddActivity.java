package com.alrovio.kb.ui;

/**
 * "添加客户" of the car customer list: the car customer form of CarAddClientActivity started
 * without a record id, so it opens empty and saving creates a new customer. The list reloads
 * itself on return.
 */
public class CarAddActivity extends CarAddClientActivity {
}
