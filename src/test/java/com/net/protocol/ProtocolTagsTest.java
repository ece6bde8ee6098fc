/*
 * Reads the public static fields of Protocol as Wire extensions, and the constants of the two
 * sub-command enums, by reflection. It fails on the first tag or value seen twice. It then puts
 * several payloads on one Request, writes it to bytes and parses it back with a Wire built over
 * Protocol, so each extension must be found again by its tag.
 */
package com.net.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.squareup.wire.Extension;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.Wire;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

import okio.ByteString;

/**
 * Every payload is an extension of Request, told apart by its tag, and every request names its
 * sub-command by value: a tag or value used twice would make one message read as another.
 */
public class ProtocolTagsTest {

    private static final ByteString ME = ByteString.encodeUtf8("1024");
    private static final ByteString HIM = ByteString.encodeUtf8("2048");

    @Test
    public void tagsAndSubcmdsAreUniqueAndTheAddedPayloadsTravel() throws Exception {
        Set<Integer> tags = new HashSet<Integer>();
        // getFields returns only public fields, and each one is cast to Extension, so a public
        // field of any other type fails here with a ClassCastException.
        for (Field f : Protocol.class.getFields()) {
            int tag = ((Extension<?, ?>) f.get(null)).getTag();
            // Set.add returns false for a tag already present, and the message then names the
            // field that reuses it.
            assertTrue(f.getName() + " reuses tag " + tag, tags.add(tag));
        }
        for (Class<?> e : new Class<?>[]{WishMsg_subcmd_types.class, UserRelation_subcmd_types.class}) {
            Set<Integer> values = new HashSet<Integer>();
            for (Object c : e.getEnumConstants()) {
                // The value checked is each constant's wire value from ProtoEnum.getValue, not its
                // ordinal.
                assertTrue(c + " reuses its value", values.add(((ProtoEnum) c).getValue()));
            }
        }

        // Request and response types are mixed on one Request, because on the wire only the
        // extension tags tell them apart.
        Request sent = new Request.Builder()
                .setExtension(Protocol.hugOnceMsgReq, new HugOnceMsgReq.Builder().userID(ME).wishUserID(HIM)
                        .wishMsgID(5).actionType(1).build())
                .setExtension(Protocol.hugOnceMsgRsp, new HugOnceMsgRsp.Builder().userID(ME).wishMsgID(5)
                        .hugState(1).hugCount(3).build())
                .setExtension(Protocol.sendStartChatMsgReq, new SendStartChatMsgReq.Builder().userID(ME)
                        .wishUserID(HIM).wishMsgID(5).build())
                .setExtension(Protocol.sendPicWishReq, new SendPicWishReq.Builder().userID(ME)
                        .sceneDesc(ByteString.encodeUtf8("今天")).sceneContent(ByteString.EMPTY)
                        .location(ByteString.EMPTY).gender(1).portraitUrl(ByteString.EMPTY)
                        .nickname(ByteString.encodeUtf8("n")).age(20).build())
                .setExtension(Protocol.favoriteWishReq, new FavoriteWishReq.Builder().userID(ME).wishUserID(HIM)
                        .wishMsgID(5).actionType(2).build())
                .setExtension(Protocol.getFavoriteWishRsp, new GetFavoriteWishRsp.Builder().userID(ME)
                        .destUserID(ME).pageSize(20).build())
                .setExtension(Protocol.getFollowUserReq, new GetFollowUserReq.Builder().userID(ME).build())
                .build();
        // parseFrom needs Protocol.class in the Wire constructor to map the extension tags back to
        // these message types.
        Request got = new Wire(Protocol.class).parseFrom(sent.toByteArray(), Request.class);

        // Equality covers every extension and field. The lines below also read single values back
        // through their typed fields.
        assertEquals(sent, got);
        assertEquals(3, got.getExtension(Protocol.hugOnceMsgRsp).hugCount.intValue());
        assertEquals("今天", got.getExtension(Protocol.sendPicWishReq).sceneDesc.utf8());
        assertEquals(2, got.getExtension(Protocol.favoriteWishReq).actionType.intValue());
        assertEquals(HIM, got.getExtension(Protocol.sendStartChatMsgReq).wishUserID);
    }
}
