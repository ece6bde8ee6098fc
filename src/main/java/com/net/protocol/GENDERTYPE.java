/*
 * Wire protocol enum whose two constants carry the codes 1 and 2, which getValue returns for
 * encoding; no constant has the value 0.
 */
package com.net.protocol;

import com.squareup.wire.ProtoEnum;

public enum GENDERTYPE
  implements ProtoEnum
{
  GENDERTYPE_MALE(1), 
  GENDERTYPE_FEMALE(2);

  private final int value;

  private GENDERTYPE(int value)
  {
    this.value = value; }

  public int getValue() {
    return this.value;
  }
}
