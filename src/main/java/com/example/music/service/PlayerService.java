/*
 * Plays one network audio stream in a Service and reports its progress to the rest of the app
 * through in-process broadcasts. Commands arrive as local broadcasts with PLAYER_RECEIVING_ACTION
 * and a play, pause or stop category, which the receiver routes to the inner MusicPlayer.
 * MusicPlayer tracks its own PlayerState and sends a PLAYER_SENDING_ACTION broadcast with a status
 * category on each change. A phone-state listener pauses playback while a call rings or is
 * answered, and resumes it when the line goes idle. onCreate sets up the player, receiver and
 * listener, and onDestroy undoes them in reverse.
 */
package com.example.music.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.pritenix.netsdk.config.NetSDKConfig;
import com.rentario.xinxin.app.MyApplication;

import java.io.IOException;
import java.util.Set;

/**
 * 播放器服务<br/>
 * 
 * 接收控制广播，发送状态广播
 * */
public class PlayerService extends Service {
	
	/**
	 * Action of the control broadcasts this service listens for; the category carried with it
	 * picks the command.
	 */
	public static final String PLAYER_RECEIVING_ACTION = "player_receiving_broadcast";  
	
	/**
	 * 播放控制广播CATEGORY
	 */
	public static final String PLAYER_RECEIVING_PLAY = PLAYER_RECEIVING_ACTION+"_category_play";  
	public static final String PLAYER_RECEIVING_PAUSE = PLAYER_RECEIVING_ACTION+"_category_pause";  
	public static final String PLAYER_RECEIVING_STOP = PLAYER_RECEIVING_ACTION+"_category_stop";  
	
	/**
	 * Action of the status broadcasts this service sends; each send method adds exactly one
	 * PLAYER_SENDING_* category.
	 */
	public static final String PLAYER_SENDING_ACTION = "player_sending_broadcast";
	/**
	 * 播放状态CATEGORY
	 */
	public static final String PLAYER_SENDING_PLAYING = "player_sending_category_player_playing";  
	public static final String PLAYER_SENDING_PAUSED = "player_sending_category_player_paused";  
	public static final String PLAYER_SENDING_RESUME = "player_sending_category_player_resume";  
	public static final String PLAYER_SENDING_COMPLETE = "player_sending_category_player_complete";  
	public static final String PLAYER_SENDING_ERROR = "player_sending_category_player_error";  
	
	/**
	 * Built in onCreate and still null before it, which the outer stop() checks for.
	 */
	private MusicPlayer mPlayer;

	/**
	 * Wraps one MediaPlayer and keeps its own state in mState, which isPlaying, isPaused and
	 * isCompleted read instead of asking the MediaPlayer.
	 */
	public class MusicPlayer implements MediaPlayer.OnBufferingUpdateListener,
			MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener,MediaPlayer.OnErrorListener{
        public MediaPlayer mediaPlayer;                //媒体播放器
        
        /**
         * Null until the first play, so every isXxx query returns false at that point.
         */
        private PlayerState mState;
        
        public MusicPlayer() {
			init();
		}
        
        /**
         * Registers this object for all four MediaPlayer callbacks; an exception is only printed
         * and may leave mediaPlayer null.
         */
        private void init(){
        	try {  
        		  mediaPlayer = new MediaPlayer(); 
        		  mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);  
        		  mediaPlayer.setOnBufferingUpdateListener(this);  
        		  mediaPlayer.setOnPreparedListener(this);
        		  mediaPlayer.setOnCompletionListener(this);
        		  mediaPlayer.setOnErrorListener(this);
        	  } catch (Exception e) {  
        		  e.printStackTrace();  
        	} 
        }
        
       /**
        * reset lets the same player take a new data source whatever its prior state. Since
        * prepareAsync returns at once, the state becomes STARTED and "playing" is broadcast before
        * any sound; onPrepared does the actual start.
        */
       public void play() {  
		      // stop() nulls the field, so a play after a stop rebuilds the player here.
		      if(mediaPlayer==null){
		    	  init();
		      }
		      try {  
		    	  mediaPlayer.reset();
		    	  mediaPlayer.setDataSource(NetSDKConfig.mapUrl(MyApplication.AUDIO_URL));  
		    	  mediaPlayer.prepareAsync();
                  mState = PlayerState.STARTED;
                  
                  sendPlayingBroadcast();
		      } catch (IllegalArgumentException | SecurityException | IllegalStateException | IOException e) {  
                  mState = PlayerState.ERROR;
                  sendErrorBroadcast();
		    	  e.printStackTrace();  
		      }  
      }  
	   
       /**
        * Acts as a toggle: STARTED becomes PAUSED with a paused broadcast, and any other state
        * calls start and reports resume, so one command both pauses and resumes.
        */
       public void pause(){
    	   if(mediaPlayer!=null){
    		   if(isPlaying()){
    			   mediaPlayer.pause();
                   mState = PlayerState.PAUSED;
                   
                   sendPausedBroadcast();
    		   }else{
    			   mediaPlayer.start();
                   mState = PlayerState.STARTED;
                   
                   sendResumeBroadcast();
    		   }
    	   }
       }
       
       /**
        * Releases the MediaPlayer and drops the reference; mState is left as it was and no
        * broadcast is sent.
        */
       public void stop(){
    	   if(mediaPlayer!=null){
    		   mediaPlayer.stop();
    		   mediaPlayer.release();
    		   mediaPlayer = null;
    		   
    		   System.out.println("player stoped");
    	   }
       }
       
	   @Override  
	    public void onPrepared(MediaPlayer mp) {  
           // Audio starts only here, once prepareAsync() has finished, unless paused meanwhile.
           if(mState == PlayerState.STARTED){
               mp.start();
           }
           
           Log.e("mediaPlayer", "onPrepared");  
	    }  
	  
	    @Override  
	    public void onCompletion(MediaPlayer mp) {  
	    	Log.e("mediaPlayer", "onCompletion");   
	    	mState = PlayerState.COMPLETED;
	    	
	    	sendCompletionBroadcast();
	    }  
	  
	    @Override  
	    public void onBufferingUpdate(MediaPlayer mp, int percent) {  
	    } 
	    
	    @Override
	    public boolean onError(MediaPlayer mp, int what, int extra) {
	    	Log.e("mediaPlayer", "onError");   
	    	mState = PlayerState.ERROR;
	    	
	    	sendErrorBroadcast();
	    	
	    	// Returning true marks the error as handled, so MediaPlayer does not go on to call
	    	// onCompletion.
	    	return true;
	    }
	    
	    /**
	     * Reads only mState, so it is already true while prepareAsync is still running.
	     */
	    public boolean isPlaying(){
	    	return mState == PlayerState.STARTED;
	    }
	    
	    public boolean isPaused(){
	    	return mState == PlayerState.PAUSED;
	    }
	    
	    public boolean isCompleted(){
	    	return mState == PlayerState.COMPLETED;
	    }
    }
	
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver(){

		@Override
		public void onReceive(Context context, Intent intent) {
	        // Only the first matching category acts, checked in the order play, pause, stop.
	        Set<String> categories = intent.getCategories();
	        String action = intent.getAction();
			if(PLAYER_RECEIVING_ACTION.equals(action)){
				if(categories.contains(PLAYER_RECEIVING_PLAY)){
					play();
				}else if(categories.contains(PLAYER_RECEIVING_PAUSE)){
					pause();
				}else if(categories.contains(PLAYER_RECEIVING_STOP)){
					stop();
				}
			}
		}
		
	};
	
	private PhoneStateListener mPhoneStateListener;
	private TelephonyManager mTelephonyManager;
	
	/**
	 * Returned from onBind so bound clients can call getService and use this instance directly.
	 */
	private final MyIBinder myIBinder = new MyIBinder();
	
	public class MyIBinder extends Binder{
		public PlayerService getService(){
			return PlayerService.this;
		}
	}
	
	public PlayerService(){}

	@Override
	public IBinder onBind(Intent intent) {
		return myIBinder;
	}

	@Override
	public void onCreate() {
		mPlayer = new MusicPlayer();
		
		registerBroadcastReceiver();
		
		TelephonyManager telMgr = getmTelephonyManager();
		// Call-state tracking needs the telephony service and is skipped where it is unavailable.
		if(telMgr!=null){
			telMgr.listen(getmPhoneStateListener(), PhoneStateListener.LISTEN_CALL_STATE);
		}
	}
	
	@Override
	public void onDestroy() {
		unregisterBroadcastReceiver();
		
		TelephonyManager telMgr = getmTelephonyManager();
		if(telMgr!=null){
			// Uses the field rather than the getter, because the getter builds a new listener on
			// every call and unregistering needs the instance registered in onCreate.
			telMgr.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
		}
		
		stop();
		
		super.onDestroy();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_STICKY asks the system to recreate the service after it is killed; the intent is
		// ignored since commands come by broadcast.
		return START_STICKY;
	}

	private PhoneStateListener getmPhoneStateListener() {
		mPhoneStateListener = new PhoneStateListener(){
			
			// True only when this listener did the pausing, so returning to idle resumes calls'
			// pauses and leaves a user's pause alone.
			boolean isPausedByCall;

			@Override
			public void onCallStateChanged(int state, String incomingNumber) {
				switch (state) {
				// Because pause() toggles, calling it here on a paused player resumes it. Example:
				// ringing while STARTED pauses and sets the flag; offhook then finds nothing
				// playing; idle sees PAUSED with the flag set and resumes.
				case TelephonyManager.CALL_STATE_IDLE:
					// 空闲状态
					if(mPlayer.isPaused()&&isPausedByCall){
						pause();
						
						isPausedByCall = false;
					}
					break;
				case TelephonyManager.CALL_STATE_OFFHOOK:
					// 接听电话状态
					if(mPlayer.isPlaying()){
						pause();
						
						isPausedByCall = true;
					}
					break;
				case TelephonyManager.CALL_STATE_RINGING:
					// 响铃状态
					if(mPlayer.isPlaying()){
						pause();
						
						isPausedByCall = true;
					}
					break;
				default:
					break;
				}
				super.onCallStateChanged(state, incomingNumber);
			}
			
		};
		
		return mPhoneStateListener;
	}

	/**
	 * Looked up once and cached for both onCreate and onDestroy.
	 */
	private TelephonyManager getmTelephonyManager() {
		if(mTelephonyManager==null)
			mTelephonyManager = (TelephonyManager)getSystemService(Service.TELEPHONY_SERVICE);
		
		return mTelephonyManager;
	}
	
    private void registerBroadcastReceiver(){
    	// With categories in the filter, an intent whose categories are not all listed here is not
    	// delivered.
    	IntentFilter intentFilter = new IntentFilter(PLAYER_RECEIVING_ACTION);  
    	intentFilter.addCategory(PLAYER_RECEIVING_PAUSE);
    	intentFilter.addCategory(PLAYER_RECEIVING_PLAY);
    	intentFilter.addCategory(PLAYER_RECEIVING_STOP);
    	LocalBroadcastManager.getInstance(getApplicationContext())
	    	    .registerReceiver(mBroadcastReceiver, intentFilter);
    }
    
    private void unregisterBroadcastReceiver(){
    	LocalBroadcastManager.getInstance(getApplicationContext())
	    	    .unregisterReceiver(mBroadcastReceiver);
    }

	private void play(){
		mPlayer.play();
	}
	
	private void pause(){
		mPlayer.pause();
	}
	
	/**
	 * Public so bound clients can stop playback; guarded because mPlayer is null before onCreate.
	 */
	public void stop(){
		if(mPlayer!=null){
			mPlayer.stop();
		}
	}
	
	private void sendPlayingBroadcast(){
		Intent intent = new Intent(PLAYER_SENDING_ACTION);
		intent.addCategory(PLAYER_SENDING_PLAYING);
		
		sendLocalBroadcast(intent);
	}
	
	private void sendPausedBroadcast(){
		Intent intent = new Intent(PLAYER_SENDING_ACTION);
		intent.addCategory(PLAYER_SENDING_PAUSED);
		
		sendLocalBroadcast(intent);
	}
	
	private void sendResumeBroadcast(){
		Intent intent = new Intent(PLAYER_SENDING_ACTION);
		intent.addCategory(PLAYER_SENDING_RESUME);
		
		sendLocalBroadcast(intent);
	}
	
	private void sendCompletionBroadcast(){
		Intent intent = new Intent(PLAYER_SENDING_ACTION);
		intent.addCategory(PLAYER_SENDING_COMPLETE);
		
		sendLocalBroadcast(intent);
	}
	
	private void sendErrorBroadcast(){
		Intent intent = new Intent(PLAYER_SENDING_ACTION);
		intent.addCategory(PLAYER_SENDING_ERROR);
		
		sendLocalBroadcast(intent);
	}
	
	/**
	 * Sends only to receivers in this process registered with LocalBroadcastManager.
	 */
	private void sendLocalBroadcast(final Intent intent){
		if(intent!=null)
			LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
	}
	
	public static enum PlayerState {  
        STARTED, STOPPED, PAUSED, COMPLETED, ERROR   
    }  
}
