/*
 * Runs a chat screen for one task's group conversation. It reads the task data and the other party
 * from the intent, fills a header with status, title, photo, gender and name, loads recent history
 * from the chat SDK into messageList, and renders that list through ListAdapter with the user's
 * own rows on one side. Text is sent from the input, which has an emoji panel; images come from
 * the camera or a gallery picker via onActivityResult; incoming messages arrive through
 * msgListener. Most of this wiring happens only when the task data extra is present. Without it
 * the list stays empty, sending has no handler and no listener is registered.
 */
package com.norriro.task.owner;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.common.base.Strings;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norriro.task.App;
import com.norriro.task.R;
import com.norriro.task.friends.detail.FriendsTaskDetailActivity;
import com.norriro.task.helper.BeanCallback;
import com.norriro.task.helper.CustomerInfo;
import com.norriro.task.helper.CustomerInfoHelper;
import com.norriro.task.helper.unitbean.DataData;
import com.norriro.task.helper.unitbean.DataDataJob;
import com.norriro.task.helper.unitbean.User;
import com.norriro.task.me.CameraPopupWindows;
import com.norriro.task.me.base.HeaderFragmentActivity;
import com.norriro.task.owner.emoji.EmojiFragment;
import com.norriro.task.owner.emoji.EmojiTool;
import com.sqk.emojirelease.Emoji;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

import okhttp3.Call;

import org.wlf.filedownloader.util.CollectionUtil;

public class TalkRoomWorkerActivity extends HeaderFragmentActivity {

    /**
     * Intent extra keys for the task DataData and the User being talked to. The detail-screen
     * launch below reuses the second key's value as a literal.
     */
    public final static String INTENT_DATA = "data";
    public final static String INTENT_TALK_TO_DATA = "data_talk_to";

    @Bind(R.id.activity_subtitle) TextView subTitle;
    @Bind(R.id.image_portrait) RoundedImageView iPortrait;
    @Bind(R.id.image_gender) RoundedImageView iGender;
    @Bind(R.id.text_worker_name) TextView tWorkerName;
    @Bind(R.id.text_status) TextView tStatus;
    @Bind(R.id.detail_wrapper) RelativeLayout detailWrapper;

    @Bind(R.id.talk_wrapper) RelativeLayout tallWrapper;
    @Bind(R.id.image_emotion) ImageView iEmotion;
    @Bind(R.id.image_send) ImageView iSend;
    @Bind(R.id.edit_input) EditText eInput;
    @Bind(R.id.list) ListView listView;
    @Bind(R.id.face_container) LinearLayout faceContainer;
    /**
     * Tracks whether the emoji panel is shown. It starts false, matching faceContainer being
     * hidden in initView, and each tap on text_face flips the flag and the visibility together.
     */
    private boolean isOpen = false;

    /**
     * Request codes that tell onActivityResult whether the gallery selector or the camera
     * returned.
     */
    public final static int REQUEST_IMAGE = 1;
    public final static int REQUEST_TAKE_PHOTO = 2;


    ListAdapter listAdapter;
    /**
     * Task and chat-group data from the intent. When it is null, initView skips the status,
     * sending, history, profile fetch and listener registration.
     */
    DataData data;
    /**
     * Current user's profile, set asynchronously by the CustomerInfoHelper callback. Until it
     * arrives, self rows show the default portrait.
     */
    CustomerInfo info;
    User talkTo;
    /**
     * Task id from the extras, 0 when absent. It is only passed on to the detail screen.
     */
    int taskId;

    /**
     * Maps a task status code to the label shown in tStatus, copied into a mutable HashMap. Codes
     * 34 and 96 share one label. A code not listed yields null, and setText(null) leaves tStatus
     * empty.
     */
    private final Map<Integer, String> map = Maps.newHashMap(new ImmutableMap.Builder<Integer,String>()
            .put(1, "待接受")
            .put(3, "已接受")
            .put(6, "待结算")
            .put(16,"通过")
            .put(32,"未完成")
            .put(17,"投诉通过")
            .put(33,"超时")
            .put(34,"已取消")
            .put(35,"投诉中")
            .put(36,"投诉未通过")
            .put(96,"已取消")
            .build());


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes before initView because initView reads every bound view.
        ButterKnife.bind(this);
        data = (DataData) getIntent().getSerializableExtra(INTENT_DATA);
        // Either extra may be missing. A null talkTo only skips the header's photo, gender and
        // name.
        talkTo = (User) getIntent().getSerializableExtra(INTENT_TALK_TO_DATA);
        taskId = getIntent().getExtras().getInt("task_id",0);
        initView();
    }




    /**
     * Sets up the screen in this order: the emoji panel, the photo popup, then, given data, the
     * send button, header, history, profile fetch and message listener, then the adapter and the
     * detail link. The adapter is attached only after history has been put into messageList, so
     * the first draw already includes it.
     */
    private void initView(){

        // The emoji fragment goes into faceContainer, which is hidden just below. The panel
        // therefore exists but stays invisible until text_face is tapped.
        EmojiFragment emojiFragment = EmojiFragment.getInstance();
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.face_container, emojiFragment)
                .commit();
        emojiFragment.setListener(new EmojiFragment.OnEmojiClickListener() {
            @Override
            public void onEmojiDelete() {
                // Acts as a backspace on the input. With the cursor at the end, a trailing ']'
                // removes everything back to the nearest '[', so "ab[x]" becomes "ab"; with no '['
                // the text is unchanged. Otherwise the last character is removed, and either way
                // the cursor returns to the end. With the cursor inside the text, the one
                // character before it goes, so "abc" with the cursor at 2 becomes "ac" with the
                // cursor at 1. Empty input or a cursor at 0 does nothing, and only the selection
                // start is used.
                String text = eInput.getText().toString();
                int selectionStart = eInput.getSelectionStart();
                if (text.length() >= 1) {
                    if (selectionStart == text.length()) {
                        if (text.charAt(text.length() - 1) == ']') {
                            for (int index = text.length() - 1; index >= 0; index--) {
                                if (text.charAt(index) == '[') {
                                    eInput.setText(text.substring(0, index));
                                    break;
                                }
                            }
                        } else {
                            eInput.setText(text.substring(0, text.length() - 1));
                        }
                        text = eInput.getText().toString();
                        eInput.setSelection(text.length());
                    }else if (selectionStart > 0) {
                        eInput.setText(text.substring(0,selectionStart -1) + text.substring(selectionStart,text.length()));
                        eInput.setSelection(selectionStart - 1);
                    }
                }
            }

            @Override
            public void onEmojiClick(Emoji emoji) {
                // Replaces the selected range with the emoji's content and places the cursor just
                // after it. For "abcd" with the cursor at 2 and content of length 4, the text
                // becomes "ab", then the content, then "cd", and the cursor lands at 2 + 4 = 6.
                int start = eInput.getSelectionStart();
                int end = eInput.getSelectionEnd();
                String text = eInput.getText().toString();
                String textBefore = text.substring(0,start);
                String textAfter = text.substring(end,text.length());
                String newText = textBefore + emoji.getContent() + textAfter;
                int position = textBefore.length() + emoji.getContent().length();
                eInput.setText(newText);
                eInput.setSelection(position);
            }
        });
        faceContainer.setVisibility(View.GONE);
        findViewById(R.id.text_face).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isOpen = !isOpen;
                faceContainer.setVisibility(isOpen ? View.VISIBLE : View.GONE);
            }
        });


        iEmotion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping iEmotion opens a photo popup anchored to it. Camera leads to takePhoto,
                // the selector leads to launchMultiImageSelector, and cancel does nothing. Both
                // photo paths finish in onActivityResult.
                CameraPopupWindows cameraPopupWindows = new CameraPopupWindows(TalkRoomWorkerActivity.this, iEmotion) {
                    @Override
                    public void onClickCamera() {
                        takePhoto();
                    }

                    @Override
                    public void onClickSelector() {
                        launchMultiImageSelector();
                    }

                    @Override
                    public void onClickCancel() {
                    }
                };
            }
        });

        if (data != null){
            // For example, status 16 shows its label from map, while a status missing from map
            // shows nothing.
            String status = map.get(data.getStatus());
            tStatus.setText(status);

            iSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The button is disabled for the length of the handler and re-enabled at its
                    // end, on both the toast path and the send path.
                    iSend.setClickable(false);

                    // Only null or empty input is refused with a toast. Whitespace-only text is
                    // not trimmed, so it counts as non-empty and is sent.
                    if (Strings.isNullOrEmpty(eInput.getText().toString())){
                        Toast.makeText(TalkRoomWorkerActivity.this,"输入消息不能为空",Toast.LENGTH_SHORT).show();
                    } else {
                        // Sent as a group-chat text message to the task's group id. The local copy
                        // is marked read, appended to messageList and shown, the list is scrolled
                        // to its last row, and then the input is cleared.
                        EMMessage message = EMMessage.createTxtSendMessage(eInput.getText().toString(),data.getGroup_id());
                        message.setChatType(EMMessage.ChatType.GroupChat);
                        EMClient.getInstance().chatManager().sendMessage(message);
                        message.setUnread(false);
                        messageList.add(message);
                        listAdapter.notifyDataSetChanged();
                        listView.setSelection(listAdapter.getCount() - 1);
                        eInput.setText("");
                    }
                    iSend.setClickable(true);
                }
            });

            User user = talkTo;

            // The other party's header fields are filled only when talkTo was passed; otherwise
            // they keep their layout contents.
            if (user != null){

                //header
                if (!Strings.isNullOrEmpty(user.getPhoto())){
                    // With no photo URL, the default portrait drawable is loaded instead.
                    App.getInstance().getImageManager().loadCircleImage(user.getPhoto(),iPortrait);
                } else {
                    App.getInstance().getImageManager().loadCircleResImage(R.drawable.icon_default_photo,iPortrait);
                }

                // Only the exact strings "male" and "female" set a gender icon. Any other value,
                // including null, leaves iGender unchanged.
                if ("male".equals(user.getGender())){
                    App.getInstance().getImageManager().loadCircleResImage(R.drawable.icon_gender_male,iGender);
                }else if ("female".equals(user.getGender())){
                    App.getInstance().getImageManager().loadCircleResImage(R.drawable.icon_gender_famale,iGender);
                }

                if (!Strings.isNullOrEmpty(user.getNickname()))
                    tWorkerName.setText(user.getNickname());
            }


            // data.getJob() must be non-null here. An empty or null title leaves the subtitle as
            // it was.
            if (!Strings.isNullOrEmpty(data.getJob().getTitle())){
                subTitle.setText(data.getJob().getTitle());
            }


            // History is read from the conversation of data's group, the one messages are sent to.
            EMConversation conversation = EMClient.getInstance().chatManager().getConversation(data.getGroup_id());
            if (conversation != null){
                // loadMoreMsgFromDB reads up to 20 stored messages relative to the last message's
                // id. The last message is then appended so that the list ends with it, giving at
                // most 21 rows of history. Without an id, only the last message is shown.
                if (conversation.getLastMessage() != null){
                    EMMessage message = conversation.getLastMessage();
                    String id = message.getMsgId();

                    if (!Strings.isNullOrEmpty(id)){
                        messageList.addAll(conversation.loadMoreMsgFromDB(id,20));
                    }
                    messageList.add(message);
                }
                // The whole conversation is marked read once history is loaded, even when it had
                // no last message.
                conversation.markAllMessagesAsRead();
            }

            //get customer info
            CustomerInfoHelper.getCustomerInfo(new BeanCallback<CustomerInfo>() {
                @Override
                public void onResponse(CustomerInfo result, boolean hasError, Exception e, Call call) {
                    // On success the profile is kept in info and the list is redrawn, so self rows
                    // pick up the user's photo and the view jumps to the bottom. On an error or
                    // empty data, info is not changed.
                    if (!hasError && result != null && result.getData() != null){
                        info = result;
                        listAdapter.notifyDataSetChanged();
                        listView.setSelection(listAdapter.getCount() - 1);
                    }
                }
            });

            // Removed in onDestroy. Callbacks arrive off the UI thread, which is why refreshList
            // posts its list change and redraw.
            EMClient.getInstance().chatManager().addMessageListener(msgListener);
        }


        // The adapter holds no data of its own. It renders messageList, which the steps above have
        // already filled.
        listAdapter = new ListAdapter(this);
        listView.setAdapter(listAdapter);

        detailWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the task detail screen with the job id, the applied page type, taskId, the
                // whole data object and talkTo, then finishes this chat so Back does not return to
                // it. Without data the tap does nothing.
                if (data != null){
                    Intent intent = new Intent(TalkRoomWorkerActivity.this, FriendsTaskDetailActivity.class);
                    intent.putExtra("job_id",data.getJob_id());
                    intent.putExtra("page_type", FriendsTaskDetailActivity.DetailType.APPLYED);
                    intent.putExtra("task_id",taskId);
                    intent.putExtra("chat_group_data",data);
                    // The key "data_talk_to" equals INTENT_TALK_TO_DATA's value.
                    intent.putExtra("data_talk_to",talkTo);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    /**
     * Returns the job's employer as a User. When the employer's id equals the logged-in user's id,
     * the cached profile is converted and returned instead. With no employer it returns null.
     */
    private User getUser(DataDataJob dataDataJob){
        User customer = null;
        if (dataDataJob.getEmployer() != null){
            if (dataDataJob.getEmployer().getId() == App.getInstance().getUserID()){
                customer = User.buildFromCustomerInfo(CustomerInfoHelper.getCustomerInfoFromCache());
            }else {
                customer = dataDataJob.getEmployer();
            }
        }
        return customer;
    }

    /**
     * Opens the image selector without its camera tile, limited to one pick. The chosen path comes
     * back under REQUEST_IMAGE.
     */
    private void launchMultiImageSelector(){
        MultiImageSelector.create(this)
                .showCamera(false)
                .count(1)
                .multi()
                .start(this, REQUEST_IMAGE);
    }

    /**
     * Destination file of the pending camera capture. takePhoto sets it, and onActivityResult
     * reads it back.
     */
    private File takePhotoFile;

    public void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full image to this file through EXTRA_OUTPUT, so the result intent
        // carries no path. onActivityResult takes the path from takePhotoFile instead.
        takePhotoFile = App.generateImageFile();
        Uri uri = Uri.fromFile(takePhotoFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT,uri);
        startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }




    /**
     * At most one file path comes out of either branch. Nothing is sent on cancel, an empty pick
     * or without task data. The parameter shadows the data field, hence this.data below.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        String filePath = null;

        if (requestCode == REQUEST_IMAGE){
            if(resultCode == RESULT_OK){
                // select_result holds the selector's chosen paths. Since count(1) allows one pick,
                // only the first entry is used.
                List<String> result = data.getStringArrayListExtra("select_result");
                if (!CollectionUtil.isEmpty(result)){
                    filePath = result.get(0);
                    Log.i("chunk","select photo path: " + filePath);
                }
            }
        }else if (requestCode == REQUEST_TAKE_PHOTO){
            if (resultCode == RESULT_OK){
                filePath = takePhotoFile == null ? null : takePhotoFile.getPath();
                if (takePhotoFile != null) {
                    // Asks the media scanner to index the new photo file so it appears in gallery
                    // apps.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(takePhotoFile)));
                    Log.i("chunk","take photo path: " + filePath);
                }
            }
        }

        if (!Strings.isNullOrEmpty(filePath) && this.data != null){
            // The image goes to the same group as text messages and is added and shown locally in
            // the same way a sent text is.
            EMMessage message = EMMessage.createImageSendMessage(filePath,false,this.data.getGroup_id());
            message.setChatType(EMMessage.ChatType.GroupChat);
            EMClient.getInstance().chatManager().sendMessage(message);
            message.setUnread(false);
            messageList.add(message);
            listAdapter.notifyDataSetChanged();
            listView.setSelection(listAdapter.getCount() - 1);
            eInput.setText("");
        }

    }

    /**
     * Only onMessageReceived acts. The other callbacks are empty, so command, read, delivery and
     * change events never touch the list.
     */
    EMMessageListener msgListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            refreshList(messages);
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            //收到透传消息
        }

        @Override
        public void onMessageReadAckReceived(List<EMMessage> messages) {
            //收到已读回执
        }

        @Override
        public void onMessageDeliveryAckReceived(List<EMMessage> message) {
            //收到已送达回执
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
            //消息状态变动
        }
    };

    /**
     * Appends this group's messages in arrival order. A null or empty list leaves the list and view untouched.
     */
    private void refreshList(List<EMMessage> messages){
        Log.i("chunk","refreshList");
        for (EMMessage message : messages){
            Log.i("chunk", message.toString());
        }
        if (!CollectionUtil.isEmpty(messages)){
            runOnUiThread(new Thread(){
                @Override
                public void run() {
                    super.run();
                    // data is non-null here because the listener is registered only inside
                    // initView's data block.
                    for (EMMessage message : messages){
                        // Keeps only messages whose recipient equals this task's group id. With
                        // group "g1", a message addressed to "g2" is dropped, although the list
                        // still redraws.
                        if (data.getGroup_id().equals(message.getTo()))
                            messageList.add(message);
                    }
                    listAdapter.notifyDataSetChanged();
                    listView.setSelection(listAdapter.getCount() - 1);
                }
            });
        }
    }

    /**
     * Chat rows in display order, shared by history loading, text sending, picked images and
     * incoming messages. Every shown change to it happens on the UI thread and is followed by
     * notifyDataSetChanged, or comes before the adapter is attached.
     */
    List<EMMessage> messageList = new ArrayList<>();

    @Override
    protected int getActivityLayout() {
        // The layout resource whose views the activity binder looks up.
        return R.layout.activity_talk_room_worker;
    }

    @Override
    public String getHeaderTitle() {
        // Fixed header text that does not change with the task or its status.
        return "待接收的报名";
    }

    /**
     * Each row layout contains both a self side and an other side. getView decides which one, if
     * either, is visible.
     */
    private class ListAdapter extends BaseAdapter {

        private LayoutInflater mInflater;

        public ListAdapter(Context context){
            this.mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return messageList.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messageList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled: a new row is inflated with its ViewHolder stored in the tag, and
            // an old row reuses its holder. Because of this reuse, each sender branch below sets
            // both wrappers' visibility explicitly.
            if (convertView == null){
                convertView = mInflater.inflate(R.layout.item_talk_room,null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }else {
                holder = (ViewHolder) convertView.getTag();
            }

            EMMessage message = getItem(position);
            Log.i("chunk",message.toString());

            // A message whose sender equals App.getUsername() is drawn on the self side. It uses
            // the user's photo from info, or the default portrait until info has a photo.
            if (App.getUsername().equals(message.getFrom())) {
                holder.otherWrapper.setVisibility(View.GONE);
                holder.selfWrapper.setVisibility(View.VISIBLE);
                if (info != null && info.getData() != null && !Strings.isNullOrEmpty(info.getData().getPhoto())){
                    App.getInstance().getImageManager().loadCircleImage(info.getData().getPhoto(),holder.iSelf);
                } else {
                    App.getInstance().getImageManager().loadCircleResImage(R.drawable.icon_default_photo,holder.iSelf);
                }
                if (message.getType() == EMMessage.Type.TXT){
                    if (getItem(position).getBody() instanceof EMTextMessageBody){
                        EMTextMessageBody body = (EMTextMessageBody) getItem(position).getBody();
                        String str = body.getMessage();
                        // getTextSize() is cast to int before doubling, so a 15.5px text size
                        // passes 30 to EmojiTool.
                        SpannableString spannableString = EmojiTool.getSpannableFromString(TalkRoomWorkerActivity.this, str, (int) holder.tSelf.getTextSize() * 2);
                        holder.tSelf.setText(spannableString);
                    } else {
                        holder.tSelf.setText("");
                    }
                    holder.tSelf.setVisibility(View.VISIBLE);
                    holder.imageSelf.setVisibility(View.GONE);
                } else if (message.getType() == EMMessage.Type.IMAGE){
                    EMImageMessageBody body = (EMImageMessageBody) message.getBody();
                    // For the user's own images, the thumbnail URL is preferred over the remote
                    // URL. When neither is set, the local thumbnail path and then the local file
                    // are tried and loaded from disk.
                    String url = null;
                    if (!Strings.isNullOrEmpty(body.getThumbnailUrl())){
                        url = body.getThumbnailUrl();
                    } else if (!Strings.isNullOrEmpty(body.getRemoteUrl())) {
                        url = body.getRemoteUrl();
                    }
                    Log.i("chunk","image self: remote: " + url);
                    if (!Strings.isNullOrEmpty(url)){
                        App.getInstance().getImageManager().loadUrlImage(url,holder.imageSelf);
                        holder.tSelf.setVisibility(View.GONE);
                        holder.imageSelf.setVisibility(View.VISIBLE);
                    }else {
                        if (!Strings.isNullOrEmpty(body.thumbnailLocalPath())){
                            url = body.thumbnailLocalPath();
                        } else if (!Strings.isNullOrEmpty(body.getLocalUrl())) {
                            url = body.getLocalUrl();
                        }
                        Log.i("chunk","image self: local: " + url);
                        if (!Strings.isNullOrEmpty(url)){
                            App.getInstance().getImageManager().loadLocalImage(url,holder.imageSelf);
                            holder.tSelf.setVisibility(View.GONE);
                            holder.imageSelf.setVisibility(View.VISIBLE);
                        }

                    }

                }

            } else {

                // Messages from "admin" hide both sides, so the row shows no bubble.
                if ("admin".equals(message.getFrom())){
                    holder.otherWrapper.setVisibility(View.GONE);
                    holder.selfWrapper.setVisibility(View.GONE);
                }else {
                    holder.otherWrapper.setVisibility(View.VISIBLE);
                    holder.selfWrapper.setVisibility(View.GONE);
                    // Every other sender gets the job employer's photo as portrait, with the
                    // default portrait as fallback.
                    if (data != null && data.getJob().getEmployer() != null && !Strings.isNullOrEmpty(data.getJob().getEmployer().getPhoto())){
                        App.getInstance().getImageManager().loadCircleImage(data.getJob().getEmployer().getPhoto(),holder.iOther);
                    } else {
                        App.getInstance().getImageManager().loadCircleResImage(R.drawable.icon_default_photo,holder.iOther);
                    }

                    if (message.getType() == EMMessage.Type.TXT){

                        if (getItem(position).getBody() instanceof EMTextMessageBody) {
                            EMTextMessageBody body = (EMTextMessageBody) getItem(position).getBody();
                            String str = body.getMessage();
                            SpannableString spannableString = EmojiTool.getSpannableFromString(TalkRoomWorkerActivity.this, str, (int) holder.tOther.getTextSize() * 2);
                            holder.tOther.setText(spannableString);
                        }else {
                            holder.tOther.setText("");
                        }
                        holder.tOther.setVisibility(View.VISIBLE);
                        holder.imageOther.setVisibility(View.GONE);
                    }else if (message.getType() == EMMessage.Type.IMAGE){
                        EMImageMessageBody body = (EMImageMessageBody) message.getBody();
                        Log.i("chunk","image other: " + body.getRemoteUrl());
                        String url = null;
                        if (!Strings.isNullOrEmpty(body.getThumbnailUrl())){
                            url = body.getThumbnailUrl();
                        } else if (!Strings.isNullOrEmpty(body.getRemoteUrl())) {
                            url = body.getRemoteUrl();
                        }
                        // The other side has no local fallback. Without a thumbnail or remote URL,
                        // both its text and its image are hidden.
                        if (!Strings.isNullOrEmpty(url)){
                            App.getInstance().getImageManager().loadUrlImage(url,holder.imageOther);
                            holder.tOther.setVisibility(View.GONE);
                            holder.imageOther.setVisibility(View.VISIBLE);
                        } else {
                            holder.tOther.setVisibility(View.GONE);
                            holder.imageOther.setVisibility(View.GONE);
                        }
                    }

                }


            }

            return convertView;
        }
    }

    /**
     * Holds one row's views, bound by ButterKnife from the inflated row in the constructor. The
     * adapter keeps it in the row's tag so recycled rows skip the lookup.
     */
    public final class ViewHolder{
        @Bind(R.id.text_other) TextView tOther;
        @Bind(R.id.text_self) TextView tSelf;
        @Bind(R.id.image_other_portrait) RoundedImageView iOther;
        @Bind(R.id.image_self_portrait) RoundedImageView iSelf;
        @Bind(R.id.image_other) ImageView imageOther;
        @Bind(R.id.image_self) ImageView imageSelf;
        @Bind(R.id.other_wrapper) RelativeLayout otherWrapper;
        @Bind(R.id.self_wrapper) RelativeLayout selfWrapper;

        public ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EMClient.getInstance().chatManager().removeMessageListener(msgListener);
        // Chat-room flag: set true in onResume, cleared in onPause and onDestroy.
        App.getInstance().setChatRoom(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        App.getInstance().setChatRoom(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        App.getInstance().setChatRoom(false);
    }
}
