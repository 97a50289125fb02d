/*
 * Runs a group chat between a job's publisher and one signed-up worker, using the Hyphenate chat
 * SDK. onCreate reads the employer and the sign detail from the intent, then setView wires up the
 * emoji panel, photo picking, the done and not-done buttons and sending, fills the header, loads
 * recent history and attaches the list adapter. Sent text, sent images, loaded history and
 * received messages are all appended to messageList, which ListAdapter draws as bubbles on the
 * self side or the other side. The message listener is registered in setView and removed in
 * onDestroy, and an app-wide chat-room flag follows the resume and pause cycle.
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
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.common.base.Strings;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norriro.task.App;
import com.norriro.task.R;
import com.norriro.task.friends.detail.FriendsJobDetailResponse;
import com.norriro.task.friends.detail.FriendsJobDetailResponseDataJobEmployer;
import com.norriro.task.friends.detail.FriendsJobDetailResponseDataJobSigns;
import com.norriro.task.friends.detail.FriendsJobDetailResponseDataJobSignsCustomer;
import com.norriro.task.helper.CustomerInfo;
import com.norriro.task.helper.HttpCommonResponse;
import com.norriro.task.helper.URLTool;
import com.norriro.task.me.CameraPopupWindows;
import com.norriro.task.me.base.HeaderFragmentActivity;
import com.norriro.task.owner.emoji.EmojiFragment;
import com.norriro.task.owner.emoji.EmojiTool;
import com.sqk.emojirelease.Emoji;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.wlf.filedownloader.util.CollectionUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TalkRoomPublisherActivity extends HeaderFragmentActivity {

    /**
     * Read from the JOB_ID extra. It defaults to 0 when absent and is used for the job-detail,
     * done and not-done requests.
     */
    private int jobId;
    private int publisherId;
    /**
     * Filled when the customer-info request for publisherId succeeds, which also triggers a list
     * refresh.
     */
    private CustomerInfo publisherInfo;

    private int workerId;
    private CustomerInfo workerInfo;

    /**
     * Tracks whether the emoji panel is showing. It starts false, to match the panel being hidden
     * in setView.
     */
    private boolean isOpen = false;

    /**
     * Taken from signs. Its photo is drawn beside messages from the other party.
     */
    FriendsJobDetailResponseDataJobSignsCustomer customer;
    FriendsJobDetailResponseDataJobEmployer employer;
    FriendsJobDetailResponseDataJobSigns signs;
    /**
     * The group conversation id taken from the sign. When it is null or empty, nothing is sent,
     * loaded or appended from received batches.
     */
    String groupId;

    @Bind(R.id.image_portrait) RoundedImageView iPortrait;
    @Bind(R.id.image_gender) RoundedImageView iGender;
    @Bind(R.id.text_worker_name) TextView tWorkerName;
    @Bind(R.id.text_status) TextView tStatus;
    @Bind(R.id.radio_uncomplete) RadioButton rUncomplete;
    @Bind(R.id.radio_complete) RadioButton rComplete;
    @Bind(R.id.image_emotion) ImageView iEmotion;
    @Bind(R.id.image_send) ImageView iSend;
    @Bind(R.id.edit_input) EditText eInput;
    @Bind(R.id.list) ListView listView;
    @Bind(R.id.face_container) LinearLayout faceContainer;

    /**
     * Intent extra keys. JOB_ID is also passed on to the not-done reason screen.
     */
    public final static String JOB_ID = "job_id";
    public final static String PUBLISHER_ID = "publisher_id";
    public final static String WORKER_ID = "worker_id";

    /**
     * Request codes that onActivityResult uses to tell a gallery pick from a camera capture.
     */
    public final static int REQUEST_IMAGE = 1;
    public final static int REQUEST_TAKE_PHOTO = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view fields bound here are used throughout setView, so binding has to come first.
        ButterKnife.bind(this);

        // Both extras may be absent. Later code checks employer and signs for null before each
        // use.
        employer = (FriendsJobDetailResponseDataJobEmployer) getIntent().getSerializableExtra("employer");
        signs = (FriendsJobDetailResponseDataJobSigns) getIntent().getSerializableExtra("detail");
        if (signs != null)
            customer = signs.getCustomer();
        jobId = getIntent().getIntExtra(JOB_ID, 0);
        if (employer != null)
            publisherId = employer.getId();
        if (signs != null) {
            // The worker's id and the chat group id both come from the sign, so without a sign
            // there is no group and no chat.
            workerId = signs.getCustomer().getId();
            groupId = signs.getGroup_id();
        }

        setView();
    }

    /**
     * The adapter is created at the very end of this method. The Retrofit callbacks that call
     * notifyDataSetChanged are delivered on the main thread, which is only free after this method
     * returns, so by then the adapter exists.
     */
    private void setView() {
        EmojiFragment fragment = EmojiFragment.getInstance();
        // The emoji picker fragment is placed inside face_container, whose visibility is toggled
        // by the text_face view below.
        getSupportFragmentManager().beginTransaction().add(R.id.face_container, fragment).commit();
        fragment.setListener(new EmojiFragment.OnEmojiClickListener() {

            @Override
            public void onEmojiDelete() {
                // At the cursor at the end, a trailing bracket token is removed whole. For example
                // "ab[smile]" with the cursor at 9 scans back to the '[' at index 2 and leaves
                // "ab". A ']' with no '[' before it leaves the text unchanged.
                String text = eInput.getText().toString();
                int start = eInput.getSelectionStart();
                if (text.length() >= 1) {
                    if (start == text.length()) {
                        if (text.charAt(text.length() - 1) == ']') {
                            for (int i = text.length() - 1; i >= 0; --i) {
                                if (text.charAt(i) == '[') {
                                    eInput.setText(text.substring(0, i));
                                    break;
                                }
                            }
                        } else {
                            text = text.substring(0, text.length() - 1);
                            eInput.setText(text);
                        }
                        text = eInput.getText().toString();
                        eInput.setSelection(text.length());
                    } else if (start > 0) {
                        text = text.substring(0, start - 1) + text.substring(start, text.length());
                        eInput.setText(text);
                        eInput.setSelection(start - 1);
                    }
                }
            }

            @Override
            public void onEmojiClick(Emoji emoji) {
                // Replaces the current selection with the emoji's content. For "hello" with the
                // selection 1..3 and content "[x]", the result is "h[x]lo" and the cursor goes to
                // 1 + 3 = 4.
                int startIndex = eInput.getSelectionStart();
                int endIndex = eInput.getSelectionEnd();
                String text = eInput.getText().toString();
                String first = text.substring(0, startIndex);
                String second = text.substring(endIndex, text.length());
                text = first + emoji.getContent() + second;
                int cursor = first.length() + emoji.getContent().length();
                eInput.setText(text);
                eInput.setSelection(cursor);
            }
        });
        // Hidden at start, matching isOpen = false.
        faceContainer.setVisibility(View.GONE);
        findViewById(R.id.text_face).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isOpen = !isOpen;
                faceContainer.setVisibility(isOpen ? View.VISIBLE : View.GONE);
            }
        });
        // Despite its name, this button opens the camera and gallery popup. Camera leads to
        // takePhoto and gallery to launchMultiImageSelector, and both results return through
        // onActivityResult.
        iEmotion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new CameraPopupWindows(TalkRoomPublisherActivity.this, iEmotion) {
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

        if (signs != null) {
            // A status above 0 selects the accepted label, and 0 or below selects the not-accepted
            // label.
            tStatus.setText(String.valueOf(signs.getStatus() > 0 ? "已接受" : "未接受"));
            if (signs != null && signs.getCustomer() != null) {
                FriendsJobDetailResponseDataJobSignsCustomer customer = signs.getCustomer();
                // Only the exact strings "male" and "female" show an icon. Any other value keeps
                // the view's space but hides it.
                if ("male".equals(customer.getGender())) {
                    iGender.setVisibility(View.VISIBLE);
                    App.getInstance().getImageManager().loadCircleResImage(R.drawable.icon_gender_male, iGender);
                } else if ("female".equals(customer.getGender())) {
                    iGender.setVisibility(View.VISIBLE);
                    App.getInstance().getImageManager().loadCircleResImage(R.drawable.icon_gender_famale, iGender);
                } else {
                    iGender.setVisibility(View.INVISIBLE);
                }
                // photo
                if (!Strings.isNullOrEmpty(customer.getPhoto())) {
                    App.getInstance().getImageManager().loadCircleImage(customer.getPhoto(), iPortrait);
                } else {
                    App.getInstance().getImageManager().loadCircleResImage(R.drawable.icon_default_photo, iPortrait);
                }
                // name
                tWorkerName.setText(String.valueOf(customer.getNickname()));
            } else {
                // With a sign but no customer, the gender view is removed from the layout
                // entirely.
                iGender.setVisibility(View.GONE);
            }
        }

        if (employer != null) {
            // The response is stored and the list is redrawn.
            URLTool.service().getCustomerInformation(String.valueOf(publisherId)).enqueue(new Callback<CustomerInfo>() {
                @Override
                public void onResponse(Call<CustomerInfo> call, Response<CustomerInfo> response) {
                    if (response.isSuccessful()) {
                        publisherInfo = response.body();
                        listAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(Call<CustomerInfo> call, Throwable t) {
                    Log.i("chunk", "Failed: " + t.getMessage());
                }
            });
        }

        if (signs != null) {
            // A successful worker profile replaces the portrait and gender taken from the sign.
            // Here any gender other than "female" shows the male icon, and loadResImage is used
            // instead of the circle variant used above.
            URLTool.service().getCustomerInformation(String.valueOf(workerId)).enqueue(new Callback<CustomerInfo>() {
                @Override
                public void onResponse(Call<CustomerInfo> call, Response<CustomerInfo> response) {
                    if (response.isSuccessful()) {
                        workerInfo = response.body();
                        if (workerInfo.isStatus() && workerInfo.getData() != null) {
                            if (workerInfo.getData().getPhoto() != null) {
                                App.getInstance().getImageManager().loadCircleImage(workerInfo.getData().getPhoto(), iPortrait);
                            }
                            if (workerInfo.getData().getGender() != null) {
                                iGender.setVisibility(View.VISIBLE);
                                if ("male".equals(workerInfo.getData().getGender())) {
                                    App.getInstance().getImageManager().loadResImage(R.drawable.icon_gender_male, iGender);
                                } else if ("female".equals(workerInfo.getData().getGender())) {
                                    App.getInstance().getImageManager().loadResImage(R.drawable.icon_gender_famale, iGender);
                                } else {
                                    App.getInstance().getImageManager().loadResImage(R.drawable.icon_gender_male, iGender);
                                }
                            }

                        }
                    }
                }

                @Override
                public void onFailure(Call<CustomerInfo> call, Throwable t) {
                    Log.i("chunk", "Failed: " + t.getMessage());
                }
            });
            // Refreshes the status label from the server. Only the sign whose id matches the
            // passed-in sign updates it.
            URLTool.service().getFriendsJobDetail(jobId).enqueue(new Callback<FriendsJobDetailResponse>() {
                @Override
                public void onResponse(Call<FriendsJobDetailResponse> call, Response<FriendsJobDetailResponse> response) {
                    if (response.isSuccessful() && response.body().getStatus()) {
                        for (FriendsJobDetailResponseDataJobSigns sign : response.body().getData().getJob().getSigns()) {
                            if (sign.getId() == signs.getId())
                                tStatus.setText(sign.getStatus() > 0 ? "已接受" : "未接受");
                        }
                    }
                }

                @Override
                public void onFailure(Call<FriendsJobDetailResponse> call, Throwable t) {
                    Log.i("chunk", "Failed: " + t.getMessage());
                }
            });
        }

        // Both radio buttons act only when a sign was passed in. Otherwise a tap just checks the
        // button.
        rUncomplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (signs != null) {

                    // Reports the job as not done. On a true status, the reason screen opens for
                    // this job and this screen closes. An HTTP error shows a toast and unchecks
                    // the button, and so does a network failure.
                    URLTool.service().submitJobUndone(jobId).enqueue(new Callback<HttpCommonResponse>() {
                        @Override
                        public void onResponse(Call<HttpCommonResponse> call, Response<HttpCommonResponse> response) {
                            if (response.isSuccessful()) {
                                HttpCommonResponse back = response.body();
                                Log.i("chunk", "submitJobUndone: " + back.toString());
                                if (back.getStatus()) {
                                    Intent intent = new Intent(TalkRoomPublisherActivity.this, UncompleteReasonActivity.class);
                                    intent.putExtra(JOB_ID, jobId);
                                    startActivity(intent);
                                    finish();
                                }
                            } else {
                                Toast.makeText(TalkRoomPublisherActivity.this, "确认失败", Toast.LENGTH_SHORT).show();
                                rUncomplete.setChecked(false);
                            }
                        }

                        @Override
                        public void onFailure(Call<HttpCommonResponse> call, Throwable t) {
                            Log.i("chunk", "Failed: " + t.getMessage());
                            Toast.makeText(TalkRoomPublisherActivity.this, "确认失败", Toast.LENGTH_SHORT).show();
                            rUncomplete.setChecked(false);
                        }
                    });
                }
            }
        });
        // Reports the job as done. A true status shows a success toast and leaves the button
        // checked. An HTTP error or a network failure shows a failure toast and unchecks it. A
        // false status does nothing.
        rComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (signs != null) {
                    URLTool.service().submitJobDone(jobId).enqueue(new Callback<HttpCommonResponse>() {
                        @Override
                        public void onResponse(Call<HttpCommonResponse> call, Response<HttpCommonResponse> response) {
                            if (response.isSuccessful()) {
                                HttpCommonResponse back = response.body();
                                Log.i("chunk", "submitJobDone: " + back.toString());
                                if (back.getStatus()) {
                                    Toast.makeText(TalkRoomPublisherActivity.this, "确认成功", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(TalkRoomPublisherActivity.this, "确认失败", Toast.LENGTH_SHORT).show();
                                rComplete.setChecked(false);
                            }
                        }

                        @Override
                        public void onFailure(Call<HttpCommonResponse> call, Throwable t) {
                            Log.i("chunk", "Failed: " + t.getMessage());
                            Toast.makeText(TalkRoomPublisherActivity.this, "确认失败", Toast.LENGTH_SHORT).show();
                            rComplete.setChecked(false);
                        }
                    });

                }
            }
        });

        // Everything in this handler runs synchronously, so the send view is made unclickable only
        // for the length of this call.
        iSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iSend.setClickable(false);
                if (Strings.isNullOrEmpty(eInput.getText().toString())) {
                    Toast.makeText(TalkRoomPublisherActivity.this, "输入消息不能为空", Toast.LENGTH_SHORT).show();
                } else {

                    // With no group id, the typed text stays in the box and nothing is sent.
                    if (!Strings.isNullOrEmpty(groupId)) {
                        EMMessage message = EMMessage.createTxtSendMessage(eInput.getText().toString(), groupId);
                        message.setChatType(EMMessage.ChatType.GroupChat);
                        EMClient.getInstance().chatManager().sendMessage(message);
                        message.setUnread(false);        // 设置已读
                        // The sent message is added to the local list right away, and the list
                        // scrolls to the last row.
                        messageList.add(message);
                        listAdapter.notifyDataSetChanged();
                        listView.setSelection(listAdapter.getCount() - 1);
                        eInput.setText("");
                    }
                }
                iSend.setClickable(true);
            }
        });

        // The listener is registered here and removed in onDestroy, so it only feeds this screen
        // while it exists.
        EMClient.getInstance().chatManager().addMessageListener(msgListener);

        if (!Strings.isNullOrEmpty(groupId)) {
            EMConversation conv = EMClient.getInstance().chatManager().getConversation(groupId);
            if (conv != null) {
                // History loads only when the conversation has a last message. Up to 20 messages
                // are read from the local store using the last message's id, then the last message
                // itself is appended after them.
                if (conv.getLastMessage() != null) {
                    EMMessage lastMessage = conv.getLastMessage();
                    String lastId = lastMessage.getMsgId();
                    if (!Strings.isNullOrEmpty(lastId)) {
                        messageList.addAll(conv.loadMoreMsgFromDB(lastId, 20));
                    }
                    messageList.add(lastMessage);
                }
                // Opening the screen marks the whole conversation as read.
                conv.markAllMessagesAsRead();
            }
        }
        // Created after the history is loaded, so the first draw already shows it.
        listAdapter = new ListAdapter(TalkRoomPublisherActivity.this);
        listView.setAdapter(listAdapter);
    }

    /**
     * Only received chat messages are handled. Command messages, acknowledgements and change
     * notices are ignored.
     */
    EMMessageListener msgListener = new EMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            refreshList(messages);
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageReadAckReceived(List<EMMessage> messages) {

        }

        @Override
        public void onMessageDeliveryAckReceived(List<EMMessage> message) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

    /**
     * Shared by the send path, onActivityResult, the history load and refreshList, and read by
     * ListAdapter. Each change is made on the UI thread before notifyDataSetChanged is called.
     */
    List<EMMessage> messageList = new ArrayList<>();
    private ListAdapter listAdapter;

    /**
     * Receives batches from the message listener. Messages of this group are appended only when a
     * group id is set and the batch is non-empty. The append, the adapter refresh and the scroll to the
     * bottom are posted to the UI thread, because the listener callback is not assumed to run there.
     */
    private void refreshList(List<EMMessage> messages) {
        Log.i("chunk", "refreshList");
        if (!Strings.isNullOrEmpty(groupId)) {
            // 更新已有会话
            for (EMMessage message : messages) {
                Log.i("chunk", message.toString());
            }
            if (!CollectionUtil.isEmpty(messages)) {
                // The Thread object is used only as a Runnable. runOnUiThread calls its run method
                // on the UI thread, and no separate thread is started.
                runOnUiThread(new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        for (EMMessage message : messages) {
                            // Messages addressed to any other conversation are dropped, though the
                            // adapter is still refreshed.
                            if (groupId.equals(message.getTo()))
                                messageList.add(message);
                        }
                        listAdapter.notifyDataSetChanged();
                        listView.setSelection(listAdapter.getCount() - 1);
                    }
                });
            }
        }
    }

    /**
     * Draws one row per entry of messageList, in list order.
     */
    private class ListAdapter extends BaseAdapter {

        private LayoutInflater mInflater;

        public ListAdapter(Context context) {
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

        /**
         * Rows are recycled through the holder stored in the view tag. A message from
         * App.getUsername() goes on the self side with the employer's photo. One from "admin"
         * hides both sides. Any other goes on the other side with the customer's photo.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_talk_room, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            EMMessage message = getItem(position);
            if (App.getUsername().equals(message.getFrom())) {
                holder.otherWrapper.setVisibility(View.GONE);
                holder.selfWrapper.setVisibility(View.VISIBLE);
                if (employer != null && !Strings.isNullOrEmpty(employer.getPhoto()))
                    App.getInstance().getImageManager().loadCircleImage(employer.getPhoto(), holder.iSelf);
                else
                    App.getInstance().getImageManager().loadCircleResImage(R.drawable.icon_default_photo, holder.iSelf);
                if (message.getType() == EMMessage.Type.TXT) {
                    if (getItem(position).getBody() instanceof EMTextMessageBody) {
                        EMTextMessageBody body = (EMTextMessageBody) getItem(position).getBody();
                        String source = body.getMessage();
                        // Emoji images are sized at twice the text size, truncated first. A text
                        // size of 15.5 gives 15, then 30.
                        SpannableString spannableString = EmojiTool.getSpannableFromString(TalkRoomPublisherActivity.this, source, (int) holder.tSelf.getTextSize() * 2);
                        holder.tSelf.setText(spannableString);
                    } else {
                        holder.tSelf.setText("");
                    }

                    holder.tSelf.setVisibility(View.VISIBLE);
                    holder.imageSelf.setVisibility(View.GONE);
                } else if (message.getType() == EMMessage.Type.IMAGE) {
                    EMImageMessageBody imageBody = (EMImageMessageBody) message.getBody();
                    String remote = null;
                    if (!Strings.isNullOrEmpty(imageBody.getThumbnailUrl()))
                        remote = imageBody.getThumbnailUrl();
                    else if (!Strings.isNullOrEmpty(imageBody.getRemoteUrl()))
                        remote = imageBody.getRemoteUrl();
                    Log.i("chunk", "image self: remote: " + remote);
                    if (!Strings.isNullOrEmpty(remote)) {
                        App.getInstance().getImageManager().loadUrlImage(remote, holder.imageSelf);
                        holder.tSelf.setVisibility(View.GONE);
                        holder.imageSelf.setVisibility(View.VISIBLE);
                    } else {
                        String local = null;
                        if (!Strings.isNullOrEmpty(imageBody.thumbnailLocalPath()))
                            local = imageBody.thumbnailLocalPath();
                        else if (!Strings.isNullOrEmpty(imageBody.getLocalUrl()))
                            local = imageBody.getLocalUrl();
                        Log.i("chunk", "image self: local: " + local);
                        if (!Strings.isNullOrEmpty(local)) {
                            App.getInstance().getImageManager().loadLocalImage(local, holder.imageSelf);
                            holder.tSelf.setVisibility(View.GONE);
                            holder.imageSelf.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else if ("admin".equals(message.getFrom())) {
                holder.otherWrapper.setVisibility(View.GONE);
                holder.selfWrapper.setVisibility(View.GONE);
            } else {
                holder.otherWrapper.setVisibility(View.VISIBLE);
                holder.selfWrapper.setVisibility(View.GONE);
                if (customer != null && !Strings.isNullOrEmpty(customer.getPhoto()))
                    App.getInstance().getImageManager().loadCircleImage(customer.getPhoto(), holder.iOther);
                else
                    App.getInstance().getImageManager().loadCircleResImage(R.drawable.icon_default_photo, holder.iOther);
                if (message.getType() == EMMessage.Type.TXT) {

                    if (getItem(position).getBody() instanceof EMTextMessageBody) {
                        EMTextMessageBody body = (EMTextMessageBody) getItem(position).getBody();
                        String source = body.getMessage();
                        SpannableString spannableString = EmojiTool.getSpannableFromString(TalkRoomPublisherActivity.this, source, (int) holder.tOther.getTextSize() * 2);
                        holder.tOther.setText(spannableString);
                    } else {
                        holder.tOther.setText("");
                    }
                    holder.tOther.setVisibility(View.VISIBLE);
                    holder.imageOther.setVisibility(View.GONE);
                } else if (message.getType() == EMMessage.Type.IMAGE) {
                    EMImageMessageBody imageBody = (EMImageMessageBody) message.getBody();
                    Log.i("chunk", "image other: " + imageBody.getRemoteUrl());
                    String remote = null;
                    if (!Strings.isNullOrEmpty(imageBody.getThumbnailUrl()))
                        remote = imageBody.getThumbnailUrl();
                    else if (!Strings.isNullOrEmpty(imageBody.getRemoteUrl()))
                        remote = imageBody.getRemoteUrl();
                    if (!Strings.isNullOrEmpty(remote)) {
                        App.getInstance().getImageManager().loadUrlImage(remote, holder.imageOther);
                        holder.tOther.setVisibility(View.GONE);
                        holder.imageOther.setVisibility(View.VISIBLE);
                    } else {
                        holder.tOther.setVisibility(View.GONE);
                        holder.imageOther.setVisibility(View.GONE);
                    }
                }
            }

            return convertView;
        }

    }

    /**
     * Holds one row's views. ButterKnife fills the fields from the row view when the holder is
     * created.
     */
    public final class ViewHolder {
        @Bind(R.id.image_other) ImageView imageOther;
        @Bind(R.id.image_self) ImageView imageSelf;
        @Bind(R.id.image_other_portrait) RoundedImageView iOther;
        @Bind(R.id.image_self_portrait) RoundedImageView iSelf;
        @Bind(R.id.text_other) TextView tOther;
        @Bind(R.id.text_self) TextView tSelf;
        @Bind(R.id.other_wrapper) RelativeLayout otherWrapper;
        @Bind(R.id.self_wrapper) RelativeLayout selfWrapper;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Opens the gallery picker with no camera entry and at most one selection. The result returns
     * under REQUEST_IMAGE.
     */
    private void launchMultiImageSelector() {
        MultiImageSelector.create(TalkRoomPublisherActivity.this)
                .showCamera(false)
                .count(1)
                .multi()
                .start(TalkRoomPublisherActivity.this, REQUEST_IMAGE);
    }

    /**
     * The camera writes the photo into a new file from App.generateImageFile. That file is kept in
     * takePhotoFile so onActivityResult can find the path.
     */
    public void takePhoto() {
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePhotoFile = App.generateImageFile();
        Uri uri = Uri.fromFile(takePhotoFile);
        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(takePhotoIntent, REQUEST_TAKE_PHOTO);
    }

    /**
     * Set by takePhoto and read when REQUEST_TAKE_PHOTO returns.
     */
    private File takePhotoFile;

    /**
     * Both request codes resolve to a single image path. With a group id, a non-empty path is sent to
     * the group as an image message and appended to the list the same way as text. Cancelled or
     * empty results send nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String imagePath = null;
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == RESULT_OK) {
                // Get the result list of select image paths
                List<String> paths = data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT);
                // Only the first selected path is used.
                if (!CollectionUtil.isEmpty(paths)) {
                    imagePath = paths.get(0);
                    Log.i("chunk", "select photo path: " + imagePath);
                }
            }
        } else if (requestCode == REQUEST_TAKE_PHOTO) {
            if (resultCode == RESULT_OK) {
                imagePath = takePhotoFile == null ? null : takePhotoFile.getPath();
                if (takePhotoFile != null) {
                    // Asks the media scanner to index the new photo so it appears in the device
                    // gallery.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(takePhotoFile)));
                    Log.i("chunk", "take photo path: " + imagePath);
                }
            }
        }
        if (!Strings.isNullOrEmpty(imagePath) && !Strings.isNullOrEmpty(groupId)) {
            EMMessage message = EMMessage.createImageSendMessage(imagePath, false, groupId);
            message.setChatType(EMMessage.ChatType.GroupChat);
            EMClient.getInstance().chatManager().sendMessage(message);
            message.setUnread(false);        // 设置已读
            messageList.add(message);
            listAdapter.notifyDataSetChanged();
            listView.setSelection(listAdapter.getCount() - 1);
            // The input box is cleared after an image send as well, which drops any typed text.
            eInput.setText("");
        }
    }


    @Override
    protected int getActivityLayout() {
        // The base activity inflates this layout, which contains the views bound in onCreate.
        return R.layout.activity_talk_room_publisher;
    }

    @Override
    public String getHeaderTitle() {
        return "聊天详情";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the listener stops received messages from reaching this screen's list after it
        // is destroyed. The chat-room flag is cleared here too.
        EMClient.getInstance().chatManager().removeMessageListener(msgListener);
        App.getInstance().setChatRoom(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The app-wide chat-room flag is raised when the screen resumes and cleared on pause and on
        // destroy.
        App.getInstance().setChatRoom(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared on pause so the app-wide flag is only true while this screen is in the
        // foreground.
        App.getInstance().setChatRoom(false);
    }
}
