package com.bytedance.bdtracker;

import app.network.BaseData;

/** Stand-in for the AppLog analytics SDK's answer to an events upload (obfuscated name). */
public class i_2 extends BaseData {
}
