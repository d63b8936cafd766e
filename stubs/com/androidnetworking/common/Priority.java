/*
 * Stand-in for Fast Android Networking's request priority (com.androidnetworking.common.Priority).
 * Requests here run in order of arrival whatever their priority.
 */
package com.androidnetworking.common;

public enum Priority {
    MEDIUM
}
