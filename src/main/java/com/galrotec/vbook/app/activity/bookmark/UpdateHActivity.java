package com.galrotec.vbook.app.activity.bookmark;

/**
 * 添加/修改书签
 */
public class UpdateHActivity extends UpdateActivity {

}
