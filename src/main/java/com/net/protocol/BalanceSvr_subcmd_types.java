/*
 * Protobuf enum of sub-command numbers; its single constant reports wire value 1 through getValue.
 */
package com.net.protocol;

import com.squareup.wire.ProtoEnum;

/**
 * 用于获取业务服务器地址
 */
public enum BalanceSvr_subcmd_types
    implements ProtoEnum {
  SUBCMD_GetBusiSvrAddr(1);

  private final int value;

  private BalanceSvr_subcmd_types(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }
}
