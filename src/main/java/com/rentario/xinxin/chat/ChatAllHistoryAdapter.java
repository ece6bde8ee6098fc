package com.rentario.xinxin.chat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContact;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.util.DateUtils;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.ppi.emoji.emojiParser;
import com.rentario.xinxin.R;
import com.rentario.xinxin.configs.FrescoConstants;
import com.rentario.xinxin.entity.ChatUser;
import com.rentario.xinxin.huanxin.util.SmileUtils;

import java.util.Date;
import java.util.List;

/**
 * Swipe-menu adapter over a list of ChatUser rows. It keeps the list passed in, not a copy, so
 * changes the caller makes to that list appear on the next refresh.
 */
public class ChatAllHistoryAdapter extends BaseSwipeAdapter {
    private Context context;
    private LayoutInflater inflater;

    private List<ChatUser> conversationList;
    private OnMenuItemClick callBack;


    public ChatAllHistoryAdapter(Context context, List<ChatUser> objects, OnMenuItemClick callback) {
        this.context = context;
        conversationList = objects;
        inflater = LayoutInflater.from(context);
        this.callBack = callback;
    }

    /**
     * Builds the one-line preview of a message by type. A received location returns early with the
     * sender filled in. Unknown types give an empty string.
     */
    private String getMessageDigest(EMMessage message, Context context) {
        String digest = "";
        switch (message.getType()) {
            case LOCATION: // 位置消息
            {
                if (message.direct == EMMessage.Direct.RECEIVE) {
                    digest = getStrng(context, R.string.location_recv);
                    // The sender id goes into the format placeholder of the location_recv string.
                    digest = String.format(digest, message.getFrom());
                    return digest;
                } else {
                    digest = getStrng(context, R.string.location_prefix);
                }

                break;
            }
            case IMAGE: // 图片消息
            {
                ImageMessageBody imageBody = (ImageMessageBody) message.getBody();
                digest = getStrng(context, R.string.picture) + imageBody.getFileName();
                break;
            }
        case VOICE: // 语音消息
                digest = getStrng(context, R.string.voice);
            break;
        case VIDEO: // 视频消息
                digest = getStrng(context, R.string.video);
            break;
        case TXT: // 文本消息

            // A text message with the "is_voice_call" attribute gets the voice_call prefix. If the
            // attribute is missing, it counts as false.
            if (!message.getBooleanAttribute("is_voice_call", false)) {
                TextMessageBody txtBody = (TextMessageBody) message.getBody();
                digest = txtBody.getMessage();
            } else {
                TextMessageBody txtBody = (TextMessageBody) message.getBody();
                digest = getStrng(context, R.string.voice_call)
                        + txtBody.getMessage();
            }
            break;
        case FILE: // 一般文件消息
                digest = getStrng(context, R.string.file);
            break;
        default:
            System.err.println("error, unknow type");
            return "";
        }

        return digest;
    }

    String getStrng(Context context, int resId) {
        return context.getResources().getString(resId);
    }


    @Override
    public int getCount() {
        return conversationList.size();
    }

    @Override
    public Object getItem(int position) {
        return conversationList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Removes by equality from the shared list. It does not refresh the view itself.
     */
    public void remove(ChatUser user) {
        conversationList.remove(user);
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    /**
     * Caches the row's child views in a holder stored as the tag, so fillValues can skip
     * findViewById.
     */
    @Override
    public View generateView(int position, ViewGroup parent) {
        View v = inflater.inflate(R.layout.conversation_list_item, parent, false);
        ChatHistoryViewHolder holder = new ChatHistoryViewHolder();
        holder.name = (TextView) v.findViewById(R.id.tv_nick);
        holder.unreadLabel = (TextView) v.findViewById(R.id.tv_count);
        holder.tv_chat_attentioned = (TextView) v.findViewById(R.id.tv_chat_attentioned);
        holder.message = (TextView) v.findViewById(R.id.tv_content);
        holder.time = (TextView) v.findViewById(R.id.tv_time);
        holder.avatar = (SimpleDraweeView) v.findViewById(R.id.iv_head);
        holder.msgState = v.findViewById(R.id.tv_sending);
        holder.list_item_layout = (RelativeLayout) v.findViewById(R.id.layout);
        holder.tv_delete = (TextView) v.findViewById(R.id.tv_delete);
        holder.tv_stick = (TextView) v.findViewById(R.id.tv_stick);
        holder.line = v.findViewById(R.id.line);
        v.setTag(holder);
        return v;
    }

    @Override
    public void fillValues(final int position, View convertView) {
        // This depends on the tag set in generateView.
        final ChatHistoryViewHolder holder = (ChatHistoryViewHolder) convertView.getTag();
        final ChatUser user = conversationList.get(position);

        // Level 3 marks a pinned row: the menu offers to unpin and the stick_color background is
        // used.
        holder.tv_stick.setText(user.getLevel() == 3 ? "取消置顶" : "置顶");
        holder.tv_chat_attentioned.setVisibility(user.isAttentioned() ? View.VISIBLE : View.GONE);
        holder.list_item_layout.setBackgroundResource(
                user.getLevel() == 3 ? R.color.stick_color : R.drawable.bg_clickable_linearlayout);

        // Only the last row shows the divider.
        holder.line.setVisibility(position == conversationList.size() - 1 ? View.VISIBLE : View.INVISIBLE);


        // 获取与此用户/群组的会话
        EMConversation conversation = EMChatManager.getInstance().getConversation(user.getUserName().toLowerCase());
        String username = conversation.getUserName();

        // Scans every group on each bind. A match makes this a group row, which skips the avatar
        // and sex icon setup.
        boolean isGroup = false;
        EMContact contact = null;
        List<EMGroup> grouplist = EMGroupManager.getInstance().getAllGroups();
        for(EMGroup group : grouplist){
            if(group.getGroupId().equals(username)){
                isGroup = true;
                contact = group;
                break;
            }
        }
        if (isGroup) {
            // Falls back to the conversation id when the group has no nick.
            holder.name.setText(contact.getNick() != null ? contact.getNick() : username);
        } else {
            // Ids starting with "xinxin_" get an empty URI instead of a head-image request.
            // Something is still set on every bind because rows are recycled.
            if (user.getUserId().startsWith("xinxin_")) {
                holder.avatar.setImageURI(Uri.parse(""));
            } else {
                final ImageRequest request = FrescoConstants.getImageRequest(holder.avatar, user.getHeadimg());
                final DraweeController controller = FrescoConstants.getDraweeController(request, holder.avatar);
                holder.avatar.setController(controller);
            }

            if (username.equals("item_groups")) {
                holder.name.setText("群聊");
            } else if (username.equals("item_new_friends")) {
                holder.name.setText("申请与通知");
            }

            // A missing nickname becomes an empty string before emoji parsing. The username is
            // used only if the parser returns null.
            String nickname = user.getNickname() != null ? user.getNickname() : "";
            nickname = emojiParser.emojiText(nickname);
            holder.name.setText(nickname != null ? nickname : username);

            // Sex 1 gets the boy icon and any other value gets the girl icon. setCompoundDrawables
            // needs explicit bounds, or the icon is not drawn.
            Drawable drawable = context.getResources().getDrawable(user.getSex() == 1
                    ? R.drawable.ic_sex_boy : R.drawable.ic_sex_girl);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.name.setCompoundDrawables(null, null, drawable, null);
        }

        // The unread badge is hidden when the count is zero.
        if (conversation.getUnreadMsgCount() > 0) {
            // 显示与此用户的消息未读数
            holder.unreadLabel.setText(String.valueOf(conversation.getUnreadMsgCount()));
            holder.unreadLabel.setVisibility(View.VISIBLE);
        } else {
            holder.unreadLabel.setVisibility(View.GONE);
        }

        if (conversation.getMsgCount() != 0) {
            // 把最后一条消息的内容作为item的message内容
            EMMessage lastMessage = conversation.getLastMessage();
            // The preview text has smiley codes turned into spans.
            holder.message.setText(SmileUtils.getSmiledText(context, getMessageDigest(lastMessage, (context))),
                    TextView.BufferType.SPANNABLE);

            holder.time.setText(DateUtils.getTimestampString(new Date(lastMessage.getMsgTime())));
            // The state marker appears only for an outgoing message that failed.
            if (lastMessage.direct == EMMessage.Direct.SEND && lastMessage.status == EMMessage.Status.FAIL) {
                holder.msgState.setVisibility(View.VISIBLE);
            } else {
                holder.msgState.setVisibility(View.GONE);
            }

        } else {
            //如果没有消息
            if (!TextUtils.isEmpty(user.getEditing())) {
                // With no messages, a saved draft is shown with the state marker, and the time
                // comes from the user's update time.
                holder.msgState.setVisibility(View.VISIBLE);
                holder.message.setText(user.getEditing());
            } else {
                holder.msgState.setVisibility(View.GONE);
                holder.message.setText(null);
            }
            holder.time.setText(DateUtils.getTimestampString(new Date(user.getUpdateTime())));
        }

        // Listeners are rebuilt on every bind and capture this row's position. The swipe is closed
        // before the callback runs. Without a callback, taps do nothing.
        holder.tv_stick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (callBack != null) {
                    closeItem(position);
                    callBack.onStickClick(position);
                }
            }
        });

        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (callBack != null) {
                    closeItem(position);
                    callBack.onDelClick(position);
                }
            }
        });

        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (callBack != null) {
                    callBack.onHeadClick(position);
                }
            }
        });
    }

    /**
     * Replaces the list reference without notifying. The caller must refresh.
     */
    public void setData(List<ChatUser> conversationList) {
        this.conversationList = conversationList;
    }

    public static class ChatHistoryViewHolder {
        SimpleDraweeView avatar;
        TextView name;
        public TextView unreadLabel;
        public TextView tv_chat_attentioned;
        TextView message;
        TextView time;
        View msgState;
        RelativeLayout list_item_layout;
        TextView tv_delete;
        TextView tv_stick;
        View line;
    }


    /**
     * Positions index into the list currently held by the adapter.
     */
    public interface OnMenuItemClick {
        void onStickClick(int position);

        void onDelClick(int position);

        void onHeadClick(int position);
    }
}
