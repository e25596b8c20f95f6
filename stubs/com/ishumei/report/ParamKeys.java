package com.ishumei.report;

/** Stand-in for the Shumei SDK's report key scopes (not served here). */
public final class ParamKeys {
    public enum Scope { DEFAULT }
}
