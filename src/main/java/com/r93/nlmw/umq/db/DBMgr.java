/*
 * Empty class with no fields or methods, so nothing here runs.
 */
package com.r93.nlmw.umq.db;

public class DBMgr {
}
