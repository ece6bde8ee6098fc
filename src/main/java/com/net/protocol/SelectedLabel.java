/*
 * Holds one selected label as a Wire protobuf message made of two required byte strings, a type ID
 * and a value list. Builder collects both, and build() checks them before the private constructor
 * runs; the public constructor takes them unchecked. equals and hashCode compare and fold both
 * fields, caching the hash in the inherited hashCode field.
 */
package com.net.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class SelectedLabel extends Message {

  public static final ByteString DEFAULT_TYPEID = ByteString.EMPTY;
  public static final ByteString DEFAULT_VALUELIST = ByteString.EMPTY;

  @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.BYTES)
  public final ByteString typeId;

  /**
   * Despite its name, valueList is a single BYTES field, not a repeated one; any inner structure
   * is up to the code that reads it.
   */
  @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.BYTES)
  public final ByteString valueList;

  public SelectedLabel(ByteString typeId, ByteString valueList) {
    this.typeId = typeId;
    this.valueList = valueList;
  }

  private SelectedLabel(Builder builder) {
    this(builder.typeId, builder.valueList);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    boolean result = true;
    if (other == this) return true;
    else if (!(other instanceof SelectedLabel)) {
      result = false;
    } else {
      final SelectedLabel that = (SelectedLabel) other;
      result = equals(typeId, that.typeId) && equals(valueList, that.valueList);
    }
    return result;
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    // Example: typeId hashing to 3 and valueList to 5 gives 3*37+5 = 116, which is cached. If both
    // fields are null the result is 0, which is never cached, so it is recomputed on each call.
    if (result == 0) {
      result = (typeId != null ? typeId.hashCode() : 0);
      result = result * 37 + (valueList != null ? valueList.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Builder extends Message.Builder<SelectedLabel> {

    public ByteString typeId;
    public ByteString valueList;

    public Builder() {}

    public Builder(SelectedLabel message) {
      super(message);
      if (message == null) return;
      this.typeId = message.typeId;
      this.valueList = message.valueList;
    }

    public Builder typeId(ByteString typeId) {
      this.typeId = typeId;
      return this;
    }

    public Builder valueList(ByteString valueList) {
      this.valueList = valueList;
      return this;
    }

    @Override
    public SelectedLabel build() {
      checkRequiredFields();
      return new SelectedLabel(this);
    }
  }
}
