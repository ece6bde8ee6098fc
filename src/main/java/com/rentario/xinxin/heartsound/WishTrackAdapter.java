/*
 * Feeds a list of WishTrack records to an Android list view, inflating one row layout per item and
 * reusing rows through a view holder stored in each row's tag. Each row shows the view time, a
 * shortened nickname, the city or placeholder text, the head image, the age with a gender icon,
 * and an icon chosen by talkType. Head image taps go to the OnWishTrackItemClick callback with the
 * row position. addFirst, addMore and setData change the backing list but do not call
 * notifyDataSetChanged, so the caller has to.
 */
package com.rentario.xinxin.heartsound;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rentario.xinxin.R;
import com.rentario.xinxin.domain.WishTrack;
import com.rentario.xinxin.util.CommonUitl;
import com.rentario.xinxin.util.EWishTalkStatus;
import com.rentario.xinxin.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class WishTrackAdapter extends BaseAdapter
{
    
    private List<WishTrack> list;

    private Context context;
    
    private OnWishTrackItemClick callback;
    
    /**
     * Only hour and minute in 24-hour form, so a viewTime from another day looks the same as one
     * from today.
     */
    private SimpleDateFormat sdf;

    public WishTrackAdapter(Context context, List<WishTrack> list, OnWishTrackItemClick callback)
    {
        this.list = list;
        this.context = context;
        this.callback = callback;
        sdf = new SimpleDateFormat("HH:mm");
    }
    
    
    public interface OnWishTrackItemClick
    {
        public void onHeadClick(int position);
    }
    
    

    @Override
    public int getCount()
    {
        return list.size();
    }


    /**
     * Returns null here and 0 from getItemId for every position, so code that needs a row's record
     * must read it through getData.
     */
    @Override
    public Object getItem(int position)
    {
        return null;
    }


    @Override
    public long getItemId(int position)
    {
        return 0;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        WishTrackViewHolder holder;
        // A recycled row already carries its holder in the tag, so findViewById runs once per
        // inflated row, not on every bind.
        if(convertView == null){
            convertView = View.inflate(context, R.layout.wish_track_item, null);
            holder = new WishTrackViewHolder();
            holder.iv_location = (ImageView)convertView.findViewById(R.id.iv_location);
            holder.tv_age = (TextView)convertView.findViewById(R.id.tv_age);
            holder.tv_time = (TextView)convertView.findViewById(R.id.tv_time);
            holder.iv_head = (SimpleDraweeView)convertView.findViewById(R.id.iv_head);
            holder.tv_nick=(TextView)convertView.findViewById(R.id.tv_nick);
            holder.tv_location=(TextView)convertView.findViewById(R.id.tv_location);
            convertView.setTag(holder);
        }else{
            holder = (WishTrackViewHolder)convertView.getTag();
        }
        
        WishTrack wish=list.get(position);
        holder.tv_time.setText(sdf.format(new Date(wish.viewTime)));
        holder.tv_nick.setText(StringUtil.subStringCN(wish.nickname, 13));
        // A null or empty city falls back to a fixed placeholder text.
        holder.tv_location.setText(TextUtils.isEmpty(wish.city)?"火星":wish.city);
        // A null headimg is replaced by an empty string so Uri.parse is never given null.
        holder.iv_head.setImageURI(Uri.parse(wish.headimg == null ? ""
                : wish.headimg));
        
        int age = CommonUitl.getAge(wish.birthday);
        // Gender 1 picks the boy icon; any other value, including 0, picks the girl icon.
        Drawable d = context.getResources().getDrawable(
                wish.gender == 1?R.drawable.ic_sex_boy:R.drawable.ic_sex_girl);
        // setCompoundDrawables draws with the drawable's current bounds, so they are set to its
        // minimum size first or the icon would not appear.
        d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
        holder.tv_age.setCompoundDrawables(d, null, null, null);
        holder.tv_age.setText(String.valueOf(age));
        
        // Chatted shows the replied icon; every other talkType shows the paired icon.
        holder.iv_location.setImageResource(wish.talkType == 
                EWishTalkStatus.Chatted.getValue()
                 ?R.drawable.ic_wish_replyed:
                     R.drawable.ic_wish_paired);
        
        
        // The listener is set again on every bind so a recycled row reports its current position,
        // not the one it was inflated for.
        holder.iv_head.setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                // The callback may be null from the constructor, in which case taps do nothing.
                if(callback!=null){
                    callback.onHeadClick(position);
                }
                
            }
        });
        return convertView;
    }
    
    
    public static class WishTrackViewHolder {
        SimpleDraweeView iv_head;
        ImageView iv_location;
        TextView tv_age;
        TextView tv_time;
        TextView tv_nick;
        TextView tv_location;
    }
    
    
    
    /**
     * Inserts from the last element back to the first at index 0 so the block keeps its order:
     * adding [a, b] to [c] gives [b, c] and then [a, b, c].
     */
    public void addFirst(List<WishTrack> datas){
        int length = datas.size();
        int i = length - 1;
        while (i >= 0) {
            list.add(0, datas.get(i));
            i--;
        }        
    }

    public void addMore(List<WishTrack> datas){
        list.addAll(datas);
    }
    
    public List<WishTrack> getData(){
        return list;
    }
    
    /**
     * Replaces the reference, so later addFirst and addMore calls change the list passed in here.
     */
    public void setData(List<WishTrack> data){
        this.list=data;
    }
}
