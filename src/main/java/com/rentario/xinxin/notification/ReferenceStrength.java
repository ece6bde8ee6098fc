/*
 * Lists the two reference strengths that a proxy subscriber can report.
 */
package com.rentario.xinxin.notification;

public enum ReferenceStrength {
    WEAK,
    STRONG;
}
