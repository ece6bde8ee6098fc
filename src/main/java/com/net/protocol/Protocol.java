/*
 * Declares, as public constants, the protobuf extension fields that a Request message can carry.
 * Each constant is a Wire Extension object tied to one message type, a field number (tag) and a
 * name under basic_protos. The fields are blank finals that the static initializer fills in when
 * the class is first initialized. Code that sets or reads an extension on a Request uses these
 * shared constants as keys. Most operations come as a request/response pair, usually with adjacent
 * tags, and every extension here, responses and the notification included, extends Request. The
 * class holds no mutable state and cannot be instantiated.
 */
package com.net.protocol;

import com.squareup.wire.Extension;

/**
 * Final with a private constructor, so it serves only as a namespace for the constants. Reading
 * any field triggers class initialization, which runs the whole static block and builds every
 * Extension at once; no field is built on its own. The JVM initializes a class once under a lock,
 * so any thread that reads a constant after that sees a fully built object.
 */
public final class Protocol {
    /**
     * In each Extension<Request, X>, the first type argument is the message being extended and the
     * second is the value type the extension holds. Getting or setting this key on a Request
     * therefore yields or takes a GetCheckCodeReq. Every field is static final without an
     * initializer, so Java requires the static block to assign each one exactly once. A
     * declaration added without its assignment, or assigned twice, fails to compile.
     */
    public static final Extension<Request, GetCheckCodeReq> getCheckCodeReq;
    public static final Extension<Request, GetCheckCodeRsp> getCheckCodeRsp;
    public static final Extension<Request, SendCheckCodeReq> sendCheckCodeReq;
    public static final Extension<Request, SendCheckCodeRsp> sendCheckCodeRsp;
    /**
     * The Java field and its name string use the registerReq spelling, while the value type is
     * CompleteRegisterReq, so a search by message class name will not find this field. On the wire
     * the extension is identified only by its tag, 106 in the static block, not by either name.
     * Renaming the Java field changes nothing in the encoded bytes.
     */
    public static final Extension<Request, CompleteRegisterReq> registerReq;
    public static final Extension<Request, CompleteRegisterRsp> registerRsp;
    public static final Extension<Request, LoginReq> loginReq;
    public static final Extension<Request, LoginRsp> loginRsp;
    /**
     * regonlineReq and regonlineRsp keep this exact lowercase spelling both as Java fields and
     * inside their name strings in the static block. Keep the two in step if either is touched.
     */
    public static final Extension<Request, RegOnlineReq> regonlineReq;
    public static final Extension<Request, RegOnlineRsp> regonlineRsp;
    /**
     * heartsReq and heartsRsp hold SendHeartBeatsReq and SendHeartBeatsRsp values. As with every
     * pair here, the request and the response are separate extensions with their own tags, 112 and
     * 113, and setting one on a Request does not set the other.
     */
    public static final Extension<Request, SendHeartBeatsReq> heartsReq;
    public static final Extension<Request, SendHeartBeatsRsp> heartsRsp;
    /**
     * loginAndRegOnline, regAndLoginAndOnline and operate_RegAndLoginAndOnline each have message
     * types of their own rather than reusing LoginReq, RegOnlineReq or CompleteRegisterReq. They
     * therefore occupy separate tags (126/127, 152/153 and 154/155) and carry whatever fields
     * those types define.
     */
    public static final Extension<Request, LoginAndRegOnlineReq> loginAndRegOnlineReq;
    public static final Extension<Request, LoginAndRegOnlineRsp> loginAndRegOnlineRsp;
    public static final Extension<Request, ModifyPwdReq> modifyPwdReq;
    public static final Extension<Request, ModifyPwdRsp> modifyPwdRsp;
    public static final Extension<Request, RegAndLoginAndOnlineReq> regAndLoginAndOnlineReq;
    public static final Extension<Request, RegAndLoginAndOnlineRsp> regAndLoginAndOnlineRsp;
    /**
     * The underscore in operate_RegAndLoginAndOnline appears the same way in the Java field, the
     * value class and the name string.
     */
    public static final Extension<Request, Operate_RegAndLoginAndOnlineReq> operate_RegAndLoginAndOnlineReq;
    public static final Extension<Request, Operate_RegAndLoginAndOnlineRsp> operate_RegAndLoginAndOnlineRsp;
    public static final Extension<Request, ExitAppReq> exitAppReq;
    public static final Extension<Request, ExitAppRsp> exitAppRsp;
    /**
     * The declarations from here through updatePortraitWall match the static-block tags 771 to
     * 812. Declaration order roughly follows tag order, but Java does not need it to, because the
     * static block assigns each field by name.
     */
    public static final Extension<Request, GetUserInfoReq> getUserInfoReq;
    public static final Extension<Request, GetUserInfoRsp> getUserInfoRsp;
    public static final Extension<Request, UpdateSignatureReq> updateSignatureReq;
    public static final Extension<Request, UpdateSignatureRsp> updateSignatureRsp;
    public static final Extension<Request, UploadLocationReq> uploadLocationReq;
    public static final Extension<Request, UploadLocationRsp> uploadLocationRsp;
    public static final Extension<Request, GetUploadPicTokenReq> getUploadPicTokenReq;
    public static final Extension<Request, GetUploadPicTokenRsp> getUploadPicTokenRsp;
    public static final Extension<Request, UploadUserHeadUrlReq> uploadUserHeadUrlReq;
    public static final Extension<Request, UploadUserHeadUrlRsp> uploadUserHeadUrlRsp;
    public static final Extension<Request, UpdateNicknameReq> updateNicknameReq;
    public static final Extension<Request, UpdateNicknameRsp> updateNicknameRsp;
    public static final Extension<Request, SendFeedbackMsgReq> sendFeedbackMsgReq;
    public static final Extension<Request, SendFeedbackMsgRsp> sendFeedbackMsgRsp;
    public static final Extension<Request, UpdatePhonenumReq> updatePhonenumReq;
    public static final Extension<Request, UpdatePhonenumRsp> updatePhonenumRsp;
    public static final Extension<Request, CheckClientVersionReq> checkClientVersionReq;
    public static final Extension<Request, CheckClientVersionRsp> checkClientVersionRsp;
    public static final Extension<Request, GetRandomPortraitReq> getRandomPortraitReq;
    public static final Extension<Request, GetRandomPortraitRsp> getRandomPortraitRsp;
    /**
     * changePasswdReq, at tags 801/802, is a different type and tag from modifyPwdReq at 144/145.
     * Each decodes only into its own class, so code reading one will not see a value sent as the
     * other.
     */
    public static final Extension<Request, ChangePasswdReq> changePasswdReq;
    public static final Extension<Request, ChangePasswdRsp> changePasswdRsp;
    public static final Extension<Request, GetRecentComeVisitorReq> getRecentComeVisitorReq;
    public static final Extension<Request, GetRecentComeVisitorRsp> getRecentComeVisitorRsp;
    public static final Extension<Request, UpdateHometownReq> updateHometownReq;
    public static final Extension<Request, UpdateHometownRsp> updateHometownRsp;
    public static final Extension<Request, UpdatePortraitWallReq> updatePortraitWallReq;
    public static final Extension<Request, UpdatePortraitWallRsp> updatePortraitWallRsp;
    /**
     * The wish and comment declarations that follow correspond to static-block tags 2051 through
     * 2126. These are the first tags whose encoded keys take three bytes; the worked numbers are
     * at the 2051 assignment.
     */
    public static final Extension<Request, GetWishMsgReq> getWishMsgReq;
    public static final Extension<Request, GetWishMsgRsp> getWishMsgRsp;
    public static final Extension<Request, QueryMusicCommentReq> queryMusicCommentReq;
    public static final Extension<Request, QueryMusicCommentRsp> queryMusicCommentRsp;
    public static final Extension<Request, AddMusicCommentReq> addMusicCommentReq;
    public static final Extension<Request, AddMusicCommentRsp> addMusicCommentRsp;
    public static final Extension<Request, DelMusicCommentReq> delMusicCommentReq;
    public static final Extension<Request, DelMusicCommentRsp> delMusicCommentRsp;
    public static final Extension<Request, QueryMovieCommentReq> queryMovieCommentReq;
    public static final Extension<Request, QueryMovieCommentRsp> queryMovieCommentRsp;
    public static final Extension<Request, AddMovieCommentReq> addMovieCommentReq;
    public static final Extension<Request, AddMovieCommentRsp> addMovieCommentRsp;
    public static final Extension<Request, DelMovieCommentReq> delMovieCommentReq;
    public static final Extension<Request, DelMovieCommentRsp> delMovieCommentRsp;
    public static final Extension<Request, QueryFollowingUserWishReq> queryFollowingUserWishReq;
    public static final Extension<Request, QueryFollowingUserWishRsp> queryFollowingUserWishRsp;
    public static final Extension<Request, QueryNearbyUserWishReq> queryNearbyUserWishReq;
    public static final Extension<Request, QueryNearbyUserWishRsp> queryNearbyUserWishRsp;
    public static final Extension<Request, QueryHistoryWishReq> queryHistoryWishReq;
    public static final Extension<Request, QueryHistoryWishRsp> queryHistoryWishRsp;
    public static final Extension<Request, ReportWishReq> reportWishReq;
    public static final Extension<Request, ReportWishRsp> reportWishRsp;
    public static final Extension<Request, HugOnceMsgReq> hugOnceMsgReq;
    public static final Extension<Request, HugOnceMsgRsp> hugOnceMsgRsp;
    public static final Extension<Request, SendPicWishReq> sendPicWishReq;
    public static final Extension<Request, SendPicWishRsp> sendPicWishRsp;
    public static final Extension<Request, QueryRandomUserWishReq> queryRandomUserWishReq;
    public static final Extension<Request, QueryRandomUserWishRsp> queryRandomUserWishRsp;
    public static final Extension<Request, QueryRcmdWishReq> queryRcmdWishReq;
    public static final Extension<Request, QueryRcmdWishRsp> queryRcmdWishRsp;
    public static final Extension<Request, SendMusicWishReq> sendMusicWishReq;
    public static final Extension<Request, SendMusicWishRsp> sendMusicWishRsp;
    public static final Extension<Request, DeleteMyWishMsgReq> deleteMyWishMsgReq;
    public static final Extension<Request, DeleteMyWishMsgRsp> deleteMyWishMsgRsp;
    public static final Extension<Request, FavoriteWishReq> favoriteWishReq;
    public static final Extension<Request, FavoriteWishRsp> favoriteWishRsp;
    public static final Extension<Request, GetFavoriteWishReq> getFavoriteWishReq;
    public static final Extension<Request, GetFavoriteWishRsp> getFavoriteWishRsp;
    public static final Extension<Request, GetOneWishMsgReq> getOneWishMsgReq;
    public static final Extension<Request, GetOneWishMsgRsp> getOneWishMsgRsp;
    public static final Extension<Request, SendTextPicWishReq> sendTextPicWishReq;
    public static final Extension<Request, SendTextPicWishRsp> sendTextPicWishRsp;
    public static final Extension<Request, SendMovieWishReq> sendMovieWishReq;
    public static final Extension<Request, SendMovieWishRsp> sendMovieWishRsp;
    public static final Extension<Request, QueryWishPushTracksReq> queryWishPushTracksReq;
    public static final Extension<Request, QueryWishPushTracksRsp> queryWishPushTracksRsp;
    public static final Extension<Request, UploadChatUserReq> uploadChatUserReq;
    public static final Extension<Request, UploadChatUserRsp> uploadChatUserRsp;
    public static final Extension<Request, UploadPullUserReq> uploadPullUserReq;
    public static final Extension<Request, UploadPullUserRsp> uploadPullUserRsp;
    public static final Extension<Request, QueryMusicRelatedWishReq> queryMusicRelatedWishReq;
    public static final Extension<Request, QueryMusicRelatedWishRsp> queryMusicRelatedWishRsp;
    public static final Extension<Request, QueryMovieRelatedWishReq> queryMovieRelatedWishReq;
    public static final Extension<Request, QueryMovieRelatedWishRsp> queryMovieRelatedWishRsp;
    public static final Extension<Request, FinishPushingWishReq> finishPushingWishReq;
    public static final Extension<Request, FinishPushingWishRsp> finishPushingWishRsp;
    /**
     * The follow, report, block and check-code declarations correspond to tags starting at 2305.
     * The block does not continue from 2126, so tags 2127 to 2304 are not assigned by this class.
     */
    public static final Extension<Request, FollowUserReq> followUserReq;
    public static final Extension<Request, FollowUserRsp> followUserRsp;
    public static final Extension<Request, SendStartChatMsgReq> sendStartChatMsgReq;
    public static final Extension<Request, SendStartChatMsgRsp> sendStartChatMsgRsp;
    public static final Extension<Request, ReportUserReq> reportUserReq;
    public static final Extension<Request, ReportUserRsp> reportUserRsp;
    public static final Extension<Request, BlockUserReq> blockUserReq;
    public static final Extension<Request, BlockUserRsp> blockUserRsp;
    public static final Extension<Request, UnBlockUserReq> unBlockUserReq;
    public static final Extension<Request, UnBlockUserRsp> unBlockUserRsp;
    public static final Extension<Request, IsFollowedReq> isFollowedReq;
    public static final Extension<Request, IsFollowedRsp> isFollowedRsp;
    public static final Extension<Request, GetFollowUserReq> getFollowUserReq;
    public static final Extension<Request, GetFollowUserRsp> getFollowUserRsp;
    public static final Extension<Request, CheckIOSWishApiVersionReq> checkIOSWishApiVersionReq;
    public static final Extension<Request, CheckIOSWishApiVersionRsp> checkIOSWishApiVersionRsp;
    public static final Extension<Request, GetRegisterCheckCodeReq> getRegisterCheckCodeReq;
    public static final Extension<Request, GetRegisterCheckCodeRsp> getRegisterCheckCodeRsp;
    public static final Extension<Request, GetModifyPasswdCheckCodeReq> getModifyPasswdCheckCodeReq;
    public static final Extension<Request, GetModifyPasswdCheckCodeRsp> getModifyPasswdCheckCodeRsp;
    public static final Extension<Request, GetChangePhonenumCheckCodeReq> getChangePhonenumCheckCodeReq;
    public static final Extension<Request, GetChangePhonenumCheckCodeRsp> getChangePhonenumCheckCodeRsp;
    public static final Extension<Request, GetForgetPasswdCheckCodeReq> getForgetPasswdCheckCodeReq;
    public static final Extension<Request, GetForgetPasswdCheckCodeRsp> getForgetPasswdCheckCodeRsp;
    /**
     * The official-group declarations run from 2329 to 2348 in the static block. This range
     * includes the one pair whose request and response tags are not adjacent.
     */
    public static final Extension<Request, GetMyOfficialGroupListReq> getMyOfficialGroupListReq;
    public static final Extension<Request, GetMyOfficialGroupListRsp> getMyOfficialGroupListRsp;
    public static final Extension<Request, GetAllOfficialGroupReq> getAllOfficialGroupReq;
    public static final Extension<Request, GetAllOfficialGroupRsp> getAllOfficialGroupRsp;
    public static final Extension<Request, EnterOfficialGroupOnlyReadReq> enterOfficialGroupOnlyReadReq;
    public static final Extension<Request, EnterOfficialGroupOnlyReadRsp> enterOfficialGroupOnlyReadRsp;
    public static final Extension<Request, ExitOfficialGroupOnlyReadReq> exitOfficialGroupOnlyReadReq;
    public static final Extension<Request, ExitOfficialGroupOnlyReadRsp> exitOfficialGroupOnlyReadRsp;
    public static final Extension<Request, JoinOfficialGroupReq> joinOfficialGroupReq;
    public static final Extension<Request, JoinOfficialGroupRsp> joinOfficialGroupRsp;
    public static final Extension<Request, ExitOfficialGroupReq> exitOfficialGroupReq;
    public static final Extension<Request, ExitOfficialGroupRsp> exitOfficialGroupRsp;
    public static final Extension<Request, SetOfficialMsgNotifyWayReq> setOfficialMsgNotifyWayReq;
    public static final Extension<Request, SetOfficialMsgNotifyWayRsp> setOfficialMsgNotifyWayRsp;
    public static final Extension<Request, ReportKickedOffReq> reportKickedOffReq;
    public static final Extension<Request, ReportKickedOffRsp> reportKickedOffRsp;
    public static final Extension<Request, GetBusiSvrAddrReq> getBusiSvrAddrReq;
    public static final Extension<Request, GetBusiSvrAddrRsp> getBusiSvrAddrRsp;
    public static final Extension<Request, SendHXChatMsgToSvrReq> sendHXChatMsgToSvrReq;
    public static final Extension<Request, SendHXChatMsgToSvrRsp> sendHXChatMsgToSvrRsp;
    public static final Extension<Request, CheckAndroidWishApiVersionReq> checkAndroidWishApiVersionReq;
    public static final Extension<Request, CheckAndroidWishApiVersionRsp> checkAndroidWishApiVersionRsp;
    public static final Extension<Request, GetFollowedUserReq> getFollowedUserReq;
    public static final Extension<Request, GetFollowedUserRsp> getFollowedUserRsp;
    public static final Extension<Request, GetFollowingUserReq> getFollowingUserReq;
    public static final Extension<Request, GetFollowingUserRsp> getFollowingUserRsp;
    public static final Extension<Request, IsBatchFollowedReq> isBatchFollowedReq;
    public static final Extension<Request, IsBatchFollowedRsp> isBatchFollowedRsp;
    public static final Extension<Request, GetCurrentWishPushStaticReq> getCurrentWishPushStaticReq;
    public static final Extension<Request, GetCurrentWishPushStaticRsp> getCurrentWishPushStaticRsp;
    public static final Extension<Request, ErrUploadReq> errUploadReq;
    public static final Extension<Request, ErrUploadRsp> errUploadRsp;
    public static final Extension<Request, GetBlockUserReq> getBlockUserReq;
    public static final Extension<Request, GetBlockUserRsp> getBlockUserRsp;
    /**
     * serverNotify is the only extension without a Req/Rsp counterpart. It still extends Request,
     * so a notification travels in the same envelope type as requests and responses and is told
     * apart only by its tag, 65281.
     */
    public static final Extension<Request, ServerNotify> serverNotify;
    
    static {
        // Each assignment runs the same builder chain. messageExtending names the value class and
        // the extended class, setName gives the qualified name under basic_protos, setTag gives
        // the field number, and buildOptional ends the chain as a single, non-repeated field. The
        // tag is the part that must match the peer's schema, and two extensions of Request sharing
        // a tag could not be told apart when decoding.
        getCheckCodeReq = Extension.messageExtending(GetCheckCodeReq.class, Request.class).setName("basic_protos.getCheckCodeReq").setTag(100).buildOptional();
        getCheckCodeRsp = Extension.messageExtending(GetCheckCodeRsp.class, Request.class).setName("basic_protos.getCheckCodeRsp").setTag(101).buildOptional();
        sendCheckCodeReq = Extension.messageExtending(SendCheckCodeReq.class, Request.class).setName("basic_protos.sendCheckCodeReq").setTag(102).buildOptional();
        sendCheckCodeRsp = Extension.messageExtending(SendCheckCodeRsp.class, Request.class).setName("basic_protos.sendCheckCodeRsp").setTag(103).buildOptional();
        // Tags 104 and 105 are not used by this class; the register pair starts at 106. The
        // decoder matches fields by exact tag, so unused numbers between pairs cost nothing. A
        // skipped number given to a new message here must map to the same type in the peer's
        // schema.
        registerReq = Extension.messageExtending(CompleteRegisterReq.class, Request.class).setName("basic_protos.registerReq").setTag(106).buildOptional();
        registerRsp = Extension.messageExtending(CompleteRegisterRsp.class, Request.class).setName("basic_protos.registerRsp").setTag(107).buildOptional();
        loginReq = Extension.messageExtending(LoginReq.class, Request.class).setName("basic_protos.loginReq").setTag(108).buildOptional();
        loginRsp = Extension.messageExtending(LoginRsp.class, Request.class).setName("basic_protos.loginRsp").setTag(109).buildOptional();
        regonlineReq = Extension.messageExtending(RegOnlineReq.class, Request.class).setName("basic_protos.regonlineReq").setTag(110).buildOptional();
        regonlineRsp = Extension.messageExtending(RegOnlineRsp.class, Request.class).setName("basic_protos.regonlineRsp").setTag(111).buildOptional();
        heartsReq = Extension.messageExtending(SendHeartBeatsReq.class, Request.class).setName("basic_protos.heartsReq").setTag(112).buildOptional();
        heartsRsp = Extension.messageExtending(SendHeartBeatsRsp.class, Request.class).setName("basic_protos.heartsRsp").setTag(113).buildOptional();
        // In the 100s range the request takes the even tag and the response the next odd one, from
        // 100/101 through 166/167. From 771 through 2349 the request takes the odd tag, and from
        // 2352 to 2382 it is even again. The decoder gives parity no meaning, so code must not
        // infer request versus response from whether a tag is odd.
        loginAndRegOnlineReq = Extension.messageExtending(LoginAndRegOnlineReq.class, Request.class).setName("basic_protos.loginAndRegOnlineReq").setTag(126).buildOptional();
        loginAndRegOnlineRsp = Extension.messageExtending(LoginAndRegOnlineRsp.class, Request.class).setName("basic_protos.loginAndRegOnlineRsp").setTag(127).buildOptional();
        modifyPwdReq = Extension.messageExtending(ModifyPwdReq.class, Request.class).setName("basic_protos.modifyPwdReq").setTag(144).buildOptional();
        modifyPwdRsp = Extension.messageExtending(ModifyPwdRsp.class, Request.class).setName("basic_protos.modifyPwdRsp").setTag(145).buildOptional();
        regAndLoginAndOnlineReq = Extension.messageExtending(RegAndLoginAndOnlineReq.class, Request.class).setName("basic_protos.regAndLoginAndOnlineReq").setTag(152).buildOptional();
        regAndLoginAndOnlineRsp = Extension.messageExtending(RegAndLoginAndOnlineRsp.class, Request.class).setName("basic_protos.regAndLoginAndOnlineRsp").setTag(153).buildOptional();
        operate_RegAndLoginAndOnlineReq = Extension.messageExtending(Operate_RegAndLoginAndOnlineReq.class, Request.class).setName("basic_protos.operate_RegAndLoginAndOnlineReq").setTag(154).buildOptional();
        operate_RegAndLoginAndOnlineRsp = Extension.messageExtending(Operate_RegAndLoginAndOnlineRsp.class, Request.class).setName("basic_protos.operate_RegAndLoginAndOnlineRsp").setTag(155).buildOptional();
        exitAppReq = Extension.messageExtending(ExitAppReq.class, Request.class).setName("basic_protos.exitAppReq").setTag(166).buildOptional();
        exitAppRsp = Extension.messageExtending(ExitAppRsp.class, Request.class).setName("basic_protos.exitAppRsp").setTag(167).buildOptional();
        // On the wire each message-typed extension is written as a key varint equal to tag*8+2,
        // followed by a length and the encoded message. For tag 771 the key is 771*8+2 = 6170,
        // which is below 16384 and so fits in two varint bytes. Every tag in this 771–812 group,
        // and in the 100s group (100*8+2 = 802), costs two key bytes.
        getUserInfoReq = Extension.messageExtending(GetUserInfoReq.class, Request.class).setName("basic_protos.getUserInfoReq").setTag(771).buildOptional();
        getUserInfoRsp = Extension.messageExtending(GetUserInfoRsp.class, Request.class).setName("basic_protos.getUserInfoRsp").setTag(772).buildOptional();
        updateSignatureReq = Extension.messageExtending(UpdateSignatureReq.class, Request.class).setName("basic_protos.updateSignatureReq").setTag(773).buildOptional();
        updateSignatureRsp = Extension.messageExtending(UpdateSignatureRsp.class, Request.class).setName("basic_protos.updateSignatureRsp").setTag(774).buildOptional();
        uploadLocationReq = Extension.messageExtending(UploadLocationReq.class, Request.class).setName("basic_protos.uploadLocationReq").setTag(775).buildOptional();
        uploadLocationRsp = Extension.messageExtending(UploadLocationRsp.class, Request.class).setName("basic_protos.uploadLocationRsp").setTag(776).buildOptional();
        getUploadPicTokenReq = Extension.messageExtending(GetUploadPicTokenReq.class, Request.class).setName("basic_protos.getUploadPicTokenReq").setTag(777).buildOptional();
        getUploadPicTokenRsp = Extension.messageExtending(GetUploadPicTokenRsp.class, Request.class).setName("basic_protos.getUploadPicTokenRsp").setTag(778).buildOptional();
        uploadUserHeadUrlReq = Extension.messageExtending(UploadUserHeadUrlReq.class, Request.class).setName("basic_protos.uploadUserHeadUrlReq").setTag(779).buildOptional();
        uploadUserHeadUrlRsp = Extension.messageExtending(UploadUserHeadUrlRsp.class, Request.class).setName("basic_protos.uploadUserHeadUrlRsp").setTag(780).buildOptional();
        updateNicknameReq = Extension.messageExtending(UpdateNicknameReq.class, Request.class).setName("basic_protos.updateNicknameReq").setTag(781).buildOptional();
        updateNicknameRsp = Extension.messageExtending(UpdateNicknameRsp.class, Request.class).setName("basic_protos.updateNicknameRsp").setTag(782).buildOptional();
        sendFeedbackMsgReq = Extension.messageExtending(SendFeedbackMsgReq.class, Request.class).setName("basic_protos.sendFeedbackMsgReq").setTag(789).buildOptional();
        sendFeedbackMsgRsp = Extension.messageExtending(SendFeedbackMsgRsp.class, Request.class).setName("basic_protos.sendFeedbackMsgRsp").setTag(790).buildOptional();
        updatePhonenumReq = Extension.messageExtending(UpdatePhonenumReq.class, Request.class).setName("basic_protos.updatePhonenumReq").setTag(791).buildOptional();
        updatePhonenumRsp = Extension.messageExtending(UpdatePhonenumRsp.class, Request.class).setName("basic_protos.updatePhonenumRsp").setTag(792).buildOptional();
        checkClientVersionReq = Extension.messageExtending(CheckClientVersionReq.class, Request.class).setName("basic_protos.checkClientVersionReq").setTag(793).buildOptional();
        checkClientVersionRsp = Extension.messageExtending(CheckClientVersionRsp.class, Request.class).setName("basic_protos.checkClientVersionRsp").setTag(794).buildOptional();
        getRandomPortraitReq = Extension.messageExtending(GetRandomPortraitReq.class, Request.class).setName("basic_protos.getRandomPortraitReq").setTag(795).buildOptional();
        getRandomPortraitRsp = Extension.messageExtending(GetRandomPortraitRsp.class, Request.class).setName("basic_protos.getRandomPortraitRsp").setTag(796).buildOptional();
        changePasswdReq = Extension.messageExtending(ChangePasswdReq.class, Request.class).setName("basic_protos.changePasswdReq").setTag(801).buildOptional();
        changePasswdRsp = Extension.messageExtending(ChangePasswdRsp.class, Request.class).setName("basic_protos.changePasswdRsp").setTag(802).buildOptional();
        getRecentComeVisitorReq = Extension.messageExtending(GetRecentComeVisitorReq.class, Request.class).setName("basic_protos.getRecentComeVisitorReq").setTag(807).buildOptional();
        getRecentComeVisitorRsp = Extension.messageExtending(GetRecentComeVisitorRsp.class, Request.class).setName("basic_protos.getRecentComeVisitorRsp").setTag(808).buildOptional();
        updateHometownReq = Extension.messageExtending(UpdateHometownReq.class, Request.class).setName("basic_protos.updateHometownReq").setTag(809).buildOptional();
        updateHometownRsp = Extension.messageExtending(UpdateHometownRsp.class, Request.class).setName("basic_protos.updateHometownRsp").setTag(810).buildOptional();
        updatePortraitWallReq = Extension.messageExtending(UpdatePortraitWallReq.class, Request.class).setName("basic_protos.updatePortraitWallReq").setTag(811).buildOptional();
        updatePortraitWallRsp = Extension.messageExtending(UpdatePortraitWallRsp.class, Request.class).setName("basic_protos.updatePortraitWallRsp").setTag(812).buildOptional();
        // Tag 2051 gives a key of 2051*8+2 = 16410, just over the two-byte limit of 16383, so from
        // this group on each key takes three varint bytes. Tags up to 2047 still encode in two
        // bytes, which matters only if a new tag is chosen for a message that is sent often.
        getWishMsgReq = Extension.messageExtending(GetWishMsgReq.class, Request.class).setName("basic_protos.getWishMsgReq").setTag(2051).buildOptional();
        getWishMsgRsp = Extension.messageExtending(GetWishMsgRsp.class, Request.class).setName("basic_protos.getWishMsgRsp").setTag(2052).buildOptional();
        queryMusicCommentReq = Extension.messageExtending(QueryMusicCommentReq.class, Request.class).setName("basic_protos.queryMusicCommentReq").setTag(2053).buildOptional();
        queryMusicCommentRsp = Extension.messageExtending(QueryMusicCommentRsp.class, Request.class).setName("basic_protos.queryMusicCommentRsp").setTag(2054).buildOptional();
        addMusicCommentReq = Extension.messageExtending(AddMusicCommentReq.class, Request.class).setName("basic_protos.addMusicCommentReq").setTag(2055).buildOptional();
        addMusicCommentRsp = Extension.messageExtending(AddMusicCommentRsp.class, Request.class).setName("basic_protos.addMusicCommentRsp").setTag(2056).buildOptional();
        delMusicCommentReq = Extension.messageExtending(DelMusicCommentReq.class, Request.class).setName("basic_protos.delMusicCommentReq").setTag(2057).buildOptional();
        delMusicCommentRsp = Extension.messageExtending(DelMusicCommentRsp.class, Request.class).setName("basic_protos.delMusicCommentRsp").setTag(2058).buildOptional();
        queryMovieCommentReq = Extension.messageExtending(QueryMovieCommentReq.class, Request.class).setName("basic_protos.queryMovieCommentReq").setTag(2059).buildOptional();
        queryMovieCommentRsp = Extension.messageExtending(QueryMovieCommentRsp.class, Request.class).setName("basic_protos.queryMovieCommentRsp").setTag(2060).buildOptional();
        addMovieCommentReq = Extension.messageExtending(AddMovieCommentReq.class, Request.class).setName("basic_protos.addMovieCommentReq").setTag(2061).buildOptional();
        addMovieCommentRsp = Extension.messageExtending(AddMovieCommentRsp.class, Request.class).setName("basic_protos.addMovieCommentRsp").setTag(2062).buildOptional();
        // delMovieComment takes 2065/2066, so 2063 and 2064 are left unassigned. The preceding
        // addMovieComment pair ends at 2062.
        delMovieCommentReq = Extension.messageExtending(DelMovieCommentReq.class, Request.class).setName("basic_protos.delMovieCommentReq").setTag(2065).buildOptional();
        delMovieCommentRsp = Extension.messageExtending(DelMovieCommentRsp.class, Request.class).setName("basic_protos.delMovieCommentRsp").setTag(2066).buildOptional();
        queryFollowingUserWishReq = Extension.messageExtending(QueryFollowingUserWishReq.class, Request.class).setName("basic_protos.queryFollowingUserWishReq").setTag(2069).buildOptional();
        queryFollowingUserWishRsp = Extension.messageExtending(QueryFollowingUserWishRsp.class, Request.class).setName("basic_protos.queryFollowingUserWishRsp").setTag(2070).buildOptional();
        queryNearbyUserWishReq = Extension.messageExtending(QueryNearbyUserWishReq.class, Request.class).setName("basic_protos.queryNearbyUserWishReq").setTag(2071).buildOptional();
        queryNearbyUserWishRsp = Extension.messageExtending(QueryNearbyUserWishRsp.class, Request.class).setName("basic_protos.queryNearbyUserWishRsp").setTag(2072).buildOptional();
        queryHistoryWishReq = Extension.messageExtending(QueryHistoryWishReq.class, Request.class).setName("basic_protos.queryHistoryWishReq").setTag(2075).buildOptional();
        queryHistoryWishRsp = Extension.messageExtending(QueryHistoryWishRsp.class, Request.class).setName("basic_protos.queryHistoryWishRsp").setTag(2076).buildOptional();
        reportWishReq = Extension.messageExtending(ReportWishReq.class, Request.class).setName("basic_protos.reportWishReq").setTag(2077).buildOptional();
        reportWishRsp = Extension.messageExtending(ReportWishRsp.class, Request.class).setName("basic_protos.reportWishRsp").setTag(2078).buildOptional();
        // hugOnceMsg and sendPicWish take the free pairs 2079/2080 and 2081/2082, between
        // reportWish and queryRandomUserWish.
        hugOnceMsgReq = Extension.messageExtending(HugOnceMsgReq.class, Request.class).setName("basic_protos.hugOnceMsgReq").setTag(2079).buildOptional();
        hugOnceMsgRsp = Extension.messageExtending(HugOnceMsgRsp.class, Request.class).setName("basic_protos.hugOnceMsgRsp").setTag(2080).buildOptional();
        sendPicWishReq = Extension.messageExtending(SendPicWishReq.class, Request.class).setName("basic_protos.sendPicWishReq").setTag(2081).buildOptional();
        sendPicWishRsp = Extension.messageExtending(SendPicWishRsp.class, Request.class).setName("basic_protos.sendPicWishRsp").setTag(2082).buildOptional();
        queryRandomUserWishReq = Extension.messageExtending(QueryRandomUserWishReq.class, Request.class).setName("basic_protos.queryRandomUserWishReq").setTag(2083).buildOptional();
        queryRandomUserWishRsp = Extension.messageExtending(QueryRandomUserWishRsp.class, Request.class).setName("basic_protos.queryRandomUserWishRsp").setTag(2084).buildOptional();
        queryRcmdWishReq = Extension.messageExtending(QueryRcmdWishReq.class, Request.class).setName("basic_protos.queryRcmdWishReq").setTag(2085).buildOptional();
        queryRcmdWishRsp = Extension.messageExtending(QueryRcmdWishRsp.class, Request.class).setName("basic_protos.queryRcmdWishRsp").setTag(2086).buildOptional();
        sendMusicWishReq = Extension.messageExtending(SendMusicWishReq.class, Request.class).setName("basic_protos.sendMusicWishReq").setTag(2087).buildOptional();
        sendMusicWishRsp = Extension.messageExtending(SendMusicWishRsp.class, Request.class).setName("basic_protos.sendMusicWishRsp").setTag(2088).buildOptional();
        deleteMyWishMsgReq = Extension.messageExtending(DeleteMyWishMsgReq.class, Request.class).setName("basic_protos.deleteMyWishMsgReq").setTag(2089).buildOptional();
        deleteMyWishMsgRsp = Extension.messageExtending(DeleteMyWishMsgRsp.class, Request.class).setName("basic_protos.deleteMyWishMsgRsp").setTag(2090).buildOptional();
        // favoriteWish and getFavoriteWish take the free pairs 2091/2092 and 2093/2094.
        favoriteWishReq = Extension.messageExtending(FavoriteWishReq.class, Request.class).setName("basic_protos.favoriteWishReq").setTag(2091).buildOptional();
        favoriteWishRsp = Extension.messageExtending(FavoriteWishRsp.class, Request.class).setName("basic_protos.favoriteWishRsp").setTag(2092).buildOptional();
        getFavoriteWishReq = Extension.messageExtending(GetFavoriteWishReq.class, Request.class).setName("basic_protos.getFavoriteWishReq").setTag(2093).buildOptional();
        getFavoriteWishRsp = Extension.messageExtending(GetFavoriteWishRsp.class, Request.class).setName("basic_protos.getFavoriteWishRsp").setTag(2094).buildOptional();
        // getOneWishMsg takes 2097/2098, after 2095 and 2096 are skipped. sendTextPicWish then
        // takes 2101/2102, after 2099 and 2100 are skipped.
        getOneWishMsgReq = Extension.messageExtending(GetOneWishMsgReq.class, Request.class).setName("basic_protos.getOneWishMsgReq").setTag(2097).buildOptional();
        getOneWishMsgRsp = Extension.messageExtending(GetOneWishMsgRsp.class, Request.class).setName("basic_protos.getOneWishMsgRsp").setTag(2098).buildOptional();
        sendTextPicWishReq = Extension.messageExtending(SendTextPicWishReq.class, Request.class).setName("basic_protos.sendTextPicWishReq").setTag(2101).buildOptional();
        sendTextPicWishRsp = Extension.messageExtending(SendTextPicWishRsp.class, Request.class).setName("basic_protos.sendTextPicWishRsp").setTag(2102).buildOptional();
        sendMovieWishReq = Extension.messageExtending(SendMovieWishReq.class, Request.class).setName("basic_protos.sendMovieWishReq").setTag(2103).buildOptional();
        sendMovieWishRsp = Extension.messageExtending(SendMovieWishRsp.class, Request.class).setName("basic_protos.sendMovieWishRsp").setTag(2104).buildOptional();
        queryWishPushTracksReq = Extension.messageExtending(QueryWishPushTracksReq.class, Request.class).setName("basic_protos.queryWishPushTracksReq").setTag(2105).buildOptional();
        queryWishPushTracksRsp = Extension.messageExtending(QueryWishPushTracksRsp.class, Request.class).setName("basic_protos.queryWishPushTracksRsp").setTag(2106).buildOptional();
        uploadChatUserReq = Extension.messageExtending(UploadChatUserReq.class, Request.class).setName("basic_protos.uploadChatUserReq").setTag(2107).buildOptional();
        uploadChatUserRsp = Extension.messageExtending(UploadChatUserRsp.class, Request.class).setName("basic_protos.uploadChatUserRsp").setTag(2108).buildOptional();
        // uploadPullUser takes 2113/2114, so 2109 to 2112 are unassigned. Further on,
        // queryMovieRelatedWish skips 2117/2118 and finishPushingWish skips 2121 to 2124, so the
        // group ends at 2126.
        uploadPullUserReq = Extension.messageExtending(UploadPullUserReq.class, Request.class).setName("basic_protos.uploadPullUserReq").setTag(2113).buildOptional();
        uploadPullUserRsp = Extension.messageExtending(UploadPullUserRsp.class, Request.class).setName("basic_protos.uploadPullUserRsp").setTag(2114).buildOptional();
        queryMusicRelatedWishReq = Extension.messageExtending(QueryMusicRelatedWishReq.class, Request.class).setName("basic_protos.queryMusicRelatedWishReq").setTag(2115).buildOptional();
        queryMusicRelatedWishRsp = Extension.messageExtending(QueryMusicRelatedWishRsp.class, Request.class).setName("basic_protos.queryMusicRelatedWishRsp").setTag(2116).buildOptional();
        queryMovieRelatedWishReq = Extension.messageExtending(QueryMovieRelatedWishReq.class, Request.class).setName("basic_protos.queryMovieRelatedWishReq").setTag(2119).buildOptional();
        queryMovieRelatedWishRsp = Extension.messageExtending(QueryMovieRelatedWishRsp.class, Request.class).setName("basic_protos.queryMovieRelatedWishRsp").setTag(2120).buildOptional();
        finishPushingWishReq = Extension.messageExtending(FinishPushingWishReq.class, Request.class).setName("basic_protos.finishPushingWishReq").setTag(2125).buildOptional();
        finishPushingWishRsp = Extension.messageExtending(FinishPushingWishRsp.class, Request.class).setName("basic_protos.finishPushingWishRsp").setTag(2126).buildOptional();
        // followUser opens the 2305 group. Its response tag, 2306, is immediately followed by the
        // sendStartChatMsg pair noted below.
        followUserReq = Extension.messageExtending(FollowUserReq.class, Request.class).setName("basic_protos.followUserReq").setTag(2305).buildOptional();
        followUserRsp = Extension.messageExtending(FollowUserRsp.class, Request.class).setName("basic_protos.followUserRsp").setTag(2306).buildOptional();
        // sendStartChatMsg takes the free pair 2307/2308.
        sendStartChatMsgReq = Extension.messageExtending(SendStartChatMsgReq.class, Request.class).setName("basic_protos.sendStartChatMsgReq").setTag(2307).buildOptional();
        sendStartChatMsgRsp = Extension.messageExtending(SendStartChatMsgRsp.class, Request.class).setName("basic_protos.sendStartChatMsgRsp").setTag(2308).buildOptional();
        reportUserReq = Extension.messageExtending(ReportUserReq.class, Request.class).setName("basic_protos.reportUserReq").setTag(2309).buildOptional();
        reportUserRsp = Extension.messageExtending(ReportUserRsp.class, Request.class).setName("basic_protos.reportUserRsp").setTag(2310).buildOptional();
        blockUserReq = Extension.messageExtending(BlockUserReq.class, Request.class).setName("basic_protos.blockUserReq").setTag(2311).buildOptional();
        blockUserRsp = Extension.messageExtending(BlockUserRsp.class, Request.class).setName("basic_protos.blockUserRsp").setTag(2312).buildOptional();
        unBlockUserReq = Extension.messageExtending(UnBlockUserReq.class, Request.class).setName("basic_protos.unBlockUserReq").setTag(2313).buildOptional();
        unBlockUserRsp = Extension.messageExtending(UnBlockUserRsp.class, Request.class).setName("basic_protos.unBlockUserRsp").setTag(2314).buildOptional();
        isFollowedReq = Extension.messageExtending(IsFollowedReq.class, Request.class).setName("basic_protos.isFollowedReq").setTag(2315).buildOptional();
        isFollowedRsp = Extension.messageExtending(IsFollowedRsp.class, Request.class).setName("basic_protos.isFollowedRsp").setTag(2316).buildOptional();
        // checkIOSWishApiVersion is assigned here, before getFollowUser, although it is declared
        // after it. The order of assignments in a static block only sets the order in which the
        // objects are built, and nothing in this block reads another field, so either order gives
        // the same constants.
        checkIOSWishApiVersionReq = Extension.messageExtending(CheckIOSWishApiVersionReq.class, Request.class).setName("basic_protos.checkIOSWishApiVersionReq").setTag(2317).buildOptional();
        checkIOSWishApiVersionRsp = Extension.messageExtending(CheckIOSWishApiVersionRsp.class, Request.class).setName("basic_protos.checkIOSWishApiVersionRsp").setTag(2318).buildOptional();
        // getFollowUser takes the free pair 2319/2320.
        getFollowUserReq = Extension.messageExtending(GetFollowUserReq.class, Request.class).setName("basic_protos.getFollowUserReq").setTag(2319).buildOptional();
        getFollowUserRsp = Extension.messageExtending(GetFollowUserRsp.class, Request.class).setName("basic_protos.getFollowUserRsp").setTag(2320).buildOptional();
        // The four check-code variants take consecutive pairs 2321 to 2328, each with its own
        // request and response type. They are distinct from getCheckCodeReq and sendCheckCodeReq
        // at 100 to 103, so a Request can be decoded into any of these without confusion.
        getRegisterCheckCodeReq = Extension.messageExtending(GetRegisterCheckCodeReq.class, Request.class).setName("basic_protos.getRegisterCheckCodeReq").setTag(2321).buildOptional();
        getRegisterCheckCodeRsp = Extension.messageExtending(GetRegisterCheckCodeRsp.class, Request.class).setName("basic_protos.getRegisterCheckCodeRsp").setTag(2322).buildOptional();
        getModifyPasswdCheckCodeReq = Extension.messageExtending(GetModifyPasswdCheckCodeReq.class, Request.class).setName("basic_protos.getModifyPasswdCheckCodeReq").setTag(2323).buildOptional();
        getModifyPasswdCheckCodeRsp = Extension.messageExtending(GetModifyPasswdCheckCodeRsp.class, Request.class).setName("basic_protos.getModifyPasswdCheckCodeRsp").setTag(2324).buildOptional();
        getChangePhonenumCheckCodeReq = Extension.messageExtending(GetChangePhonenumCheckCodeReq.class, Request.class).setName("basic_protos.getChangePhonenumCheckCodeReq").setTag(2325).buildOptional();
        getChangePhonenumCheckCodeRsp = Extension.messageExtending(GetChangePhonenumCheckCodeRsp.class, Request.class).setName("basic_protos.getChangePhonenumCheckCodeRsp").setTag(2326).buildOptional();
        getForgetPasswdCheckCodeReq = Extension.messageExtending(GetForgetPasswdCheckCodeReq.class, Request.class).setName("basic_protos.getForgetPasswdCheckCodeReq").setTag(2327).buildOptional();
        getForgetPasswdCheckCodeRsp = Extension.messageExtending(GetForgetPasswdCheckCodeRsp.class, Request.class).setName("basic_protos.getForgetPasswdCheckCodeRsp").setTag(2328).buildOptional();
        getMyOfficialGroupListReq = Extension.messageExtending(GetMyOfficialGroupListReq.class, Request.class).setName("basic_protos.getMyOfficialGroupListReq").setTag(2329).buildOptional();
        // Here the response is not adjacent to its request: the request is 2329 and the response
        // 2336, with 2330 to 2335 unassigned. Deriving a response tag as request tag plus one
        // would give 2330 for this pair, so the response must be looked up through its own
        // constant.
        getMyOfficialGroupListRsp = Extension.messageExtending(GetMyOfficialGroupListRsp.class, Request.class).setName("basic_protos.getMyOfficialGroupListRsp").setTag(2336).buildOptional();
        getAllOfficialGroupReq = Extension.messageExtending(GetAllOfficialGroupReq.class, Request.class).setName("basic_protos.getAllOfficialGroupReq").setTag(2337).buildOptional();
        getAllOfficialGroupRsp = Extension.messageExtending(GetAllOfficialGroupRsp.class, Request.class).setName("basic_protos.getAllOfficialGroupRsp").setTag(2338).buildOptional();
        enterOfficialGroupOnlyReadReq = Extension.messageExtending(EnterOfficialGroupOnlyReadReq.class, Request.class).setName("basic_protos.enterOfficialGroupOnlyReadReq").setTag(2339).buildOptional();
        enterOfficialGroupOnlyReadRsp = Extension.messageExtending(EnterOfficialGroupOnlyReadRsp.class, Request.class).setName("basic_protos.enterOfficialGroupOnlyReadRsp").setTag(2340).buildOptional();
        exitOfficialGroupOnlyReadReq = Extension.messageExtending(ExitOfficialGroupOnlyReadReq.class, Request.class).setName("basic_protos.exitOfficialGroupOnlyReadReq").setTag(2341).buildOptional();
        exitOfficialGroupOnlyReadRsp = Extension.messageExtending(ExitOfficialGroupOnlyReadRsp.class, Request.class).setName("basic_protos.exitOfficialGroupOnlyReadRsp").setTag(2342).buildOptional();
        joinOfficialGroupReq = Extension.messageExtending(JoinOfficialGroupReq.class, Request.class).setName("basic_protos.joinOfficialGroupReq").setTag(2343).buildOptional();
        joinOfficialGroupRsp = Extension.messageExtending(JoinOfficialGroupRsp.class, Request.class).setName("basic_protos.joinOfficialGroupRsp").setTag(2344).buildOptional();
        exitOfficialGroupReq = Extension.messageExtending(ExitOfficialGroupReq.class, Request.class).setName("basic_protos.exitOfficialGroupReq").setTag(2345).buildOptional();
        exitOfficialGroupRsp = Extension.messageExtending(ExitOfficialGroupRsp.class, Request.class).setName("basic_protos.exitOfficialGroupRsp").setTag(2346).buildOptional();
        setOfficialMsgNotifyWayReq = Extension.messageExtending(SetOfficialMsgNotifyWayReq.class, Request.class).setName("basic_protos.setOfficialMsgNotifyWayReq").setTag(2347).buildOptional();
        setOfficialMsgNotifyWayRsp = Extension.messageExtending(SetOfficialMsgNotifyWayRsp.class, Request.class).setName("basic_protos.setOfficialMsgNotifyWayRsp").setTag(2348).buildOptional();
        reportKickedOffReq = Extension.messageExtending(ReportKickedOffReq.class, Request.class).setName("basic_protos.reportKickedOffReq").setTag(2349).buildOptional();
        reportKickedOffRsp = Extension.messageExtending(ReportKickedOffRsp.class, Request.class).setName("basic_protos.reportKickedOffRsp").setTag(2350).buildOptional();
        // getBusiSvrAddr takes 2352/2353, so 2351 is unassigned. From here through errUpload at
        // 2382/2383 the request again takes the even tag of each pair.
        getBusiSvrAddrReq = Extension.messageExtending(GetBusiSvrAddrReq.class, Request.class).setName("basic_protos.getBusiSvrAddrReq").setTag(2352).buildOptional();
        getBusiSvrAddrRsp = Extension.messageExtending(GetBusiSvrAddrRsp.class, Request.class).setName("basic_protos.getBusiSvrAddrRsp").setTag(2353).buildOptional();
        // sendHXChatMsgToSvr takes 2368/2369, so 2354 to 2367 are unassigned.
        // checkAndroidWishApiVersion then follows at 2370/2371 with no gap.
        sendHXChatMsgToSvrReq = Extension.messageExtending(SendHXChatMsgToSvrReq.class, Request.class).setName("basic_protos.sendHXChatMsgToSvrReq").setTag(2368).buildOptional();
        sendHXChatMsgToSvrRsp = Extension.messageExtending(SendHXChatMsgToSvrRsp.class, Request.class).setName("basic_protos.sendHXChatMsgToSvrRsp").setTag(2369).buildOptional();
        checkAndroidWishApiVersionReq = Extension.messageExtending(CheckAndroidWishApiVersionReq.class, Request.class).setName("basic_protos.checkAndroidWishApiVersionReq").setTag(2370).buildOptional();
        checkAndroidWishApiVersionRsp = Extension.messageExtending(CheckAndroidWishApiVersionRsp.class, Request.class).setName("basic_protos.checkAndroidWishApiVersionRsp").setTag(2371).buildOptional();
        getFollowedUserReq = Extension.messageExtending(GetFollowedUserReq.class, Request.class).setName("basic_protos.getFollowedUserReq").setTag(2372).buildOptional();
        getFollowedUserRsp = Extension.messageExtending(GetFollowedUserRsp.class, Request.class).setName("basic_protos.getFollowedUserRsp").setTag(2373).buildOptional();
        getFollowingUserReq = Extension.messageExtending(GetFollowingUserReq.class, Request.class).setName("basic_protos.getFollowingUserReq").setTag(2374).buildOptional();
        getFollowingUserRsp = Extension.messageExtending(GetFollowingUserRsp.class, Request.class).setName("basic_protos.getFollowingUserRsp").setTag(2375).buildOptional();
        // isBatchFollowed takes 2378/2379, so 2376 and 2377 are unassigned.
        // getCurrentWishPushStatic and errUpload follow directly at 2380 to 2383.
        isBatchFollowedReq = Extension.messageExtending(IsBatchFollowedReq.class, Request.class).setName("basic_protos.isBatchFollowedReq").setTag(2378).buildOptional();
        isBatchFollowedRsp = Extension.messageExtending(IsBatchFollowedRsp.class, Request.class).setName("basic_protos.isBatchFollowedRsp").setTag(2379).buildOptional();
        getCurrentWishPushStaticReq = Extension.messageExtending(GetCurrentWishPushStaticReq.class, Request.class).setName("basic_protos.getCurrentWishPushStaticReq").setTag(2380).buildOptional();
        getCurrentWishPushStaticRsp = Extension.messageExtending(GetCurrentWishPushStaticRsp.class, Request.class).setName("basic_protos.getCurrentWishPushStaticRsp").setTag(2381).buildOptional();
        errUploadReq = Extension.messageExtending(ErrUploadReq.class, Request.class).setName("basic_protos.errUploadReq").setTag(2382).buildOptional();
        errUploadRsp = Extension.messageExtending(ErrUploadRsp.class, Request.class).setName("basic_protos.errUploadRsp").setTag(2383).buildOptional();
        // getBlockUser takes 2385/2386, leaving 2384 unassigned. It is the last request/response
        // pair; the only tag above it belongs to serverNotify.
        getBlockUserReq = Extension.messageExtending(GetBlockUserReq.class, Request.class).setName("basic_protos.getBlockUserReq").setTag(2385).buildOptional();
        getBlockUserRsp = Extension.messageExtending(GetBlockUserRsp.class, Request.class).setName("basic_protos.getBlockUserRsp").setTag(2386).buildOptional();
        // Tag 65281 lies far above every other tag here, inside the protobuf field-number range of
        // 1 to 536870911 and outside the reserved 19000–19999 block. Its key is 65281*8+2 =
        // 522250, which is below 2097152 and so still fits in three varint bytes. Encoding it
        // costs no more than any tag from 2051 up.
        serverNotify = Extension.messageExtending(ServerNotify.class, Request.class).setName("basic_protos.serverNotify").setTag(65281).buildOptional();
    }
    
    /**
     * Private and empty, so no instance can be created and all use goes through the static fields.
     */
    private Protocol() {
    }
}
