package me.jessyan.autosize.internal;

/**
 * Stand-in for the AndroidAutoSize library (served by no registry here): marks an activity whose
 * layout keeps the system density. No size adaptation runs here, so the mark changes nothing.
 */
public interface CancelAdapt {
}
