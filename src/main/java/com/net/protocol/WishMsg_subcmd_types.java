package com.net.protocol;

import com.squareup.wire.ProtoEnum;

/**
 * Each constant carries a fixed sub-command number sent on the wire. The numbers have gaps.
 */
public enum WishMsg_subcmd_types implements ProtoEnum {
  SUBCMD_GetWishMsg(2),
  SUBCMD_QueryFollowingUserWish(10),
  SUBCMD_QueryNearbyUserWish(11),
  SUBCMD_QueryRandomUserWish(13),
  SUBCMD_QueryHistoryWish(14),
  SUBCMD_ReportWish(15),
  SUBCMD_DeleteMyWishMsg(16),
  SUBCMD_SendPicWish(17),
  SUBCMD_SendMusicWish(18),
  SUBCMD_HugOnceMsg(19),
  SUBCMD_GetOneWishMsg(21),
  SUBCMD_FavoriteWish(22),
  SUBCMD_GetFavoriteWish(23),
  SUBCMD_UploadChatUser(25),
  SUBCMD_SendHXChatMsgToSvr(32),
  SUBCMD_QueryWishPushTracks(33),
  SUBCMD_UploadPullUser(36),
  SUBCMD_QueryRcmdWish(49),
  SUBCMD_FinishPushingWish(50),
  SUBCMD_GetCurrentWishPushStatic(51),
  SUBCMD_SendTextPicWish(52),
  SUBCMD_SendMovieWish(54),
  SUBCMD_QueryMusicComment(55),
  SUBCMD_AddMusicComment(56),
  SUBCMD_DelMusicComment(57),
  SUBCMD_QueryMovieComment(58),
  SUBCMD_AddMovieComment(59),
  SUBCMD_DelMovieComment(60),
  SUBCMD_QueryMusicRelatedWish(61),
  SUBCMD_QueryMovieRelatedWish(62);

  private final int value;

  private WishMsg_subcmd_types(int value) {
    this.value = value;
  }

  /**
   * Return the protocol buffer integer value for this enum. This
   * is useful for serializing the instance to a stream and make
   * it possible to get a reference to the enum when using the
   * PROTOBUF generated message code.
   */
  public int getValue() {
    // Use this rather than ordinal(). SUBCMD_GetWishMsg has ordinal 0 but value 2, and renumbering
    // a constant breaks agreement with the other side.
    return value;
  }
}
