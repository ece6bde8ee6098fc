/*
 * Empty marker type that carries no data, so only its class matters.
 */
package com.rentario.xinxin.heartsound;

public class HugEvent {
}
