package standin.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.net.protocol.BlockUserReq;
import com.net.protocol.Business;
import com.net.protocol.FollowUserInfo;
import com.net.protocol.FollowUserReq;
import com.net.protocol.GetFollowedUserReq;
import com.net.protocol.GetFollowedUserRsp;
import com.net.protocol.GetRecentComeVisitorReq;
import com.net.protocol.GetRecentComeVisitorRsp;
import com.net.protocol.GetUserInfoReq;
import com.net.protocol.IsFollowedReq;
import com.net.protocol.Protocol;
import com.net.protocol.Request;
import com.net.protocol.UpdatePortraitWallReq;
import com.net.protocol.UserInfo;
import com.net.protocol.UserRelation_subcmd_types;
import com.net.protocol.VisitorUserInfo;
import com.net.protocol.userprofile_subcmd_types;
import com.squareup.wire.Extension;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import okio.ByteString;

/** The stand-in's profile and relation rules, asked the way the app asks (no network needed). */
public class ProfileRequestsTest {
    /**
     * Command numbers for the first argument of answer; the subcommand numbers come from the
     * matching *_subcmd_types enums.
     */
    private static final int PROFILE = Business.CMD_USERPROFILE.getValue();
    private static final int RELATION = Business.CMD_UserRelation.getValue();

    private final StandInServer server = new StandInServer();
    /**
     * Arguments are evaluated left to right, so the first account gets phone 13900000000 and the
     * name u13900000001, and every later account gets a different phone.
     */
    private long phone = 13900000000L;

    private String user() {
        return server.store().part(Accounts.Data.class).add(phone++, "secret1", "u" + phone).id;
    }

    private static ByteString b(String s) {
        return ByteString.encodeUtf8(s);
    }

    /**
     * The type parameter ties the extension to its request type; the whole answer is returned so a
     * caller can read either errcode or the response extension.
     */
    private <T> Request ask(int cmd, int subcmd, Extension<Request, T> ext, T req) {
        return server.answer(cmd, subcmd, new Request.Builder().setExtension(ext, req).build());
    }

    /**
     * The tests pass 1 to follow and 2 to undo a follow.
     */
    private int follow(String from, String to, int action) {
        Request r = ask(RELATION, UserRelation_subcmd_types.SUBCMD_FollowUser.getValue(), Protocol.followUserReq,
                new FollowUserReq.Builder().userID(b(from)).destUserID(b(to)).followAction(action).build());
        // A failure is returned as the negated errcode, so one int carries both outcomes and the
        // tests read any negative result as a refusal.
        return r.errcode != 0 ? -r.errcode : r.getExtension(Protocol.followUserRsp).followState;
    }

    /**
     * Asks whether A follows B, with the asker being A.
     */
    private int isFollowed(String a, String b) {
        return ask(RELATION, UserRelation_subcmd_types.SUBCMD_IsFollowed.getValue(), Protocol.isFollowedReq,
                new IsFollowedReq.Builder().userID(b(a)).AUserID(b(a)).BUserID(b(b)).build())
                .getExtension(Protocol.isFollowedRsp).isFollowed;
    }

    /**
     * With no cursor this sends operateType 1 and an empty aidFilter; with one it sends
     * operateType 3 and the aidFilter of the page before.
     */
    private GetFollowedUserRsp fans(String of, String after) {
        return ask(RELATION, UserRelation_subcmd_types.SUBCMD_GetFollowedUser.getValue(), Protocol.getFollowedUserReq,
                new GetFollowedUserReq.Builder().userID(b(of)).destUserID(b(of)).operateType(after == null ? 1 : 3)
                        .aidFilter(b(after == null ? "" : after)).build()).getExtension(Protocol.getFollowedUserRsp);
    }

    /**
     * Who asks matters: the visitor test shows that reading someone else's profile is recorded as
     * a visit.
     */
    private UserInfo info(String asker, String of) {
        return ask(PROFILE, userprofile_subcmd_types.SUBCMD_GetUserInfo.getValue(), Protocol.getUserInfoReq,
                new GetUserInfoReq.Builder().userID(b(asker)).destUserID(b(of)).build())
                .getExtension(Protocol.getUserInfoRsp).userInfo;
    }

    private Request wall(String uid, String head, String json) {
        return ask(PROFILE, userprofile_subcmd_types.SUBCMD_UpdatePortraitWall.getValue(), Protocol.updatePortraitWallReq,
                new UpdatePortraitWallReq.Builder().userID(b(uid)).portraitUrl(b(head)).portraitWall(b(json)).build());
    }

    @Test
    public void followStateRunsOneWayAtATimeAndBlockingEndsIt() {
        // Trace: a follows c (state 1), so c's fan list shows a, first not mutual (0), then mutual
        // (1) once c follows a back, and c's follower count is 1.
        String a = user(), c = user();
        assertEquals(1, follow(a, c, 1));
        assertEquals(1, isFollowed(a, c));
        assertEquals(0, isFollowed(c, a));
        assertEquals(0, fans(c, null).followUserInfo.get(0).isEachFollowd.intValue());
        assertEquals(1, follow(c, a, 1));
        assertEquals(1, fans(c, null).followUserInfo.get(0).isEachFollowd.intValue());
        assertEquals(1, info(a, c).followerCount.intValue());

        // Undoing a's follow ends only that direction; c still follows a.
        assertEquals(0, follow(a, c, 2));
        assertEquals(0, isFollowed(a, c));
        assertEquals(1, isFollowed(c, a));
        assertTrue(follow(a, a, 1) < 0);

        // The answer is not checked; the next two checks show that a blocking c ends c's follow of
        // a and refuses a new one.
        ask(RELATION, UserRelation_subcmd_types.SUBCMD_BlockUser.getValue(), Protocol.blockUserReq,
                new BlockUserReq.Builder().userID(b(a)).destUserID(b(c)).build());
        assertEquals(0, isFollowed(c, a));
        assertTrue(follow(c, a, 1) < 0);
    }

    @Test
    public void fansComeNewestFirstInPagesThatContinueAfterTheCursor() {
        String star = user();
        List<String> fans = new ArrayList<String>();
        for (int i = 0; i < ProfileRequests.PAGE_SIZE + 5; i++) {
            String f = user();
            // Each newer fan goes to the front, building the expected newest-first order.
            fans.add(0, f);
            follow(f, star, 1);
            // Gives each follow a distinct, rising time, so the expected order does not depend on
            // how fast the loop runs; the follower at index i is the i-th to follow.
            server.store().part(Relations.class).followers(star).get(i).time = 1000 + i;
        }
        GetFollowedUserRsp first = fans(star, null);
        assertEquals(ProfileRequests.PAGE_SIZE, first.dataSize.intValue());
        assertEquals(ProfileRequests.PAGE_SIZE, first.pageSize.intValue());
        // With PAGE_SIZE + 5 fans the first page is full and the page after its cursor holds the 5
        // oldest.
        GetFollowedUserRsp second = fans(star, first.aidFilter.utf8());
        assertEquals(5, second.dataSize.intValue());

        List<String> got = new ArrayList<String>();
        for (FollowUserInfo f : first.followUserInfo) got.add(f.userID.utf8());
        for (FollowUserInfo f : second.followUserInfo) got.add(f.userID.utf8());
        assertEquals(fans, got);
        // Continuing past the last page gives an empty page rather than starting over.
        assertEquals(0, fans(star, second.aidFilter.utf8()).dataSize.intValue());
    }

    @Test
    public void aVisitorIsListedOnceAtTheirLatestVisitAndOwnLooksDoNotCount() {
        String host = user(), a = user(), c = user();
        info(a, host);
        info(c, host);
        // Visits in order a, c, host, a: host's own look is not counted, and a's second visit
        // moves a ahead of c instead of adding a second entry.
        info(host, host);
        info(a, host);
        GetRecentComeVisitorRsp rsp = ask(PROFILE, userprofile_subcmd_types.SUBCMD_GetRecentComeVisitor.getValue(),
                Protocol.getRecentComeVisitorReq, new GetRecentComeVisitorReq.Builder().userID(b(host))
                        .destUserID(b(host)).operateType(1).aidFilter(b("")).build())
                .getExtension(Protocol.getRecentComeVisitorRsp);
        List<String> got = new ArrayList<String>();
        for (VisitorUserInfo v : rsp.visitorUserInfo) got.add(v.userID.utf8());
        assertEquals(a + "," + c, got.get(0) + "," + got.get(1));
        assertEquals(2, got.size());
        // This read is another own look, so the count it returns is still 2.
        assertEquals(2, info(host, host).visitorCount.intValue());
    }

    @Test
    public void theHeadIsTheAlbumsFirstPictureAndTheAlbumHoldsAtMostEight() {
        String u = user();
        assertEquals(0, wall(u, "http://pics.example/a.jpg", "[\"http://pics.example/a.jpg\",\"http://pics.example/b.jpg\"]").errcode.intValue());
        UserInfo i = info(u, u);
        assertEquals("http://pics.example/a.jpg", i.portraitUrl.utf8());
        assertEquals("[\"http://pics.example/a.jpg\",\"http://pics.example/b.jpg\"]", i.portraitWall.utf8());

        // Each update below is refused: the head is not the album's first picture, the album is
        // empty, or it holds nine pictures.
        assertTrue(wall(u, "http://pics.example/b.jpg", "[\"http://pics.example/a.jpg\"]").errcode != 0);
        assertTrue(wall(u, "", "[]").errcode != 0);
        StringBuilder nine = new StringBuilder("[");
        // Builds a JSON array of nine picture addresses, 0.jpg to 8.jpg, with a comma before every
        // one but the first.
        for (int n = 0; n < 9; n++) nine.append(n == 0 ? "" : ",").append("\"http://pics.example/").append(n).append(".jpg\"");
        assertTrue(wall(u, "http://pics.example/0.jpg", nine.append("]").toString()).errcode != 0);
        // The refused updates left the first album in place.
        assertEquals("http://pics.example/a.jpg", info(u, u).portraitUrl.utf8());
    }
}
