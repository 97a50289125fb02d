/*
 * Lets the user pick up to three roles from a list fetched from the server, then returns the
 * picked ids and names to the caller. onCreate binds the views, wires the buttons and reads the
 * previously chosen ids before it requests the roles. The response builds one checkbox per role in
 * each category, plus a three-column grid of hot roles. Every box is registered under its role id,
 * so boxes sharing an id are checked and unchecked together. The shared set ids holds the current
 * selection, which the confirm button turns into the result.
 */
package com.norriro.task.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.githang.statusbar.StatusBarCompat;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.norriro.task.R;
import com.norriro.task.helper.URLTool;
import com.norriro.task.helper.roles.Roles;
import com.norriro.task.helper.roles.RolesData;
import com.norriro.task.helper.roles.RolesDataTagsCategory;
import com.norriro.task.home.util.DensityUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectRolesActivity extends Activity {

    /**
     * Result extra keys; the confirm handler stores ids and names under them as String arrays in
     * matching order.
     */
    public static final String TAG_IDS = "tag_ids";
    public static final String TAG_NAMES = "tag_names";

    /**
     * Last successful server response; assigned only in onResponse.
     */
    private Roles roles;

    @Bind(R.id.hot_wrapper)
    GridLayout hotGridLayout;

    @Bind(R.id.all_roles_wrapper)
    LinearLayout allRolesWrapper;

    @Bind(R.id.btn_confirm)
    TextView bConfirm;

    @Bind(R.id.btn_backspace)
    RelativeLayout bBackspace;

    /**
     * Maps a role id to every checkbox for that id. A role can appear both in its category list
     * and in the hot grid, so the list may hold more than one box.
     */
    private Map<String, List<CheckBox>> idRadioList = new HashMap<>();
    /**
     * Reverse lookup that the shared listener uses to find which id a toggled box stands for.
     */
    private Map<CheckBox, String> radioId = new HashMap<>();
    /**
     * Maps a role id to its display name, filled from the categories. It supplies the hot-grid
     * labels and the names returned on confirm.
     */
    private Map<String, String> idName = new HashMap<>();
    /**
     * Current selection; the checkbox listener refuses to add a fourth id.
     */
    private Set<String> ids = new HashSet<>();
    /**
     * Ids passed in by the caller, applied once the role list has loaded.
     */
    private Set<String> idsSaved = new HashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_roles);
        StatusBarCompat.setStatusBarColor(SelectRolesActivity.this, getResources()
                .getColor(R.color.black), false);
        // Binding must come before setView, which attaches listeners to the bound buttons.
        ButterKnife.bind(this);
        initView();
        setView();

        // The incoming tagIds extra is a comma-separated string, e.g. "3,7" becomes the saved ids
        // 3 and 7.
        if (getIntent() != null && getIntent().getExtras() != null) {
            String ids = (String) getIntent().getExtras().get("tagIds");
            idsSaved.addAll(Arrays.asList(ids.split(",")));
        }
        // The boxes can only be built and restored once the roles arrive, so both happen in this
        // callback, which Retrofit delivers on the Android main thread.
        Call<Roles> call = URLTool.service().getRoles();
        call.enqueue(new Callback<Roles>() {
            @Override
            public void onResponse(Call<Roles> call, Response<Roles> response) {
                if (response.isSuccessful() && response.body().getStatus()) {
                    roles = response.body();
                    Log.i("chunk", roles.toString());
                    mapContent(roles.getData());

                    // Saved ids that are not in the loaded list are skipped. Adding the id to ids
                    // before checking its boxes makes each box's listener see the id as already
                    // selected and do nothing more, so restored ids do not pass through the
                    // three-role check.
                    for (String id : idsSaved) {
                        if (idName.containsKey(id)) {
                            ids.add(id);
                            for(CheckBox box: idRadioList.get(id)) {
                                box.setChecked(true);
                            }
                        }
                    }

                } else {
                    // Without the list nothing can be chosen; the caller keeps its roles.
                    Toast.makeText(SelectRolesActivity.this, "网络请求错误", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFailure(Call<Roles> call, Throwable t) {
                Log.i("chunk", "Failed: " + t.getMessage());
                Toast.makeText(SelectRolesActivity.this, "网络请求错误", Toast.LENGTH_SHORT).show();
                // Finishing without setResult leaves the caller with a cancelled result and no
                // role extras.
                finish();
            }
        });
    }

    /**
     * Builds the role views from the response: for each tag category, a vertical block with a
     * title and one checkbox per child role, added to allRolesWrapper; then one checkbox per hot
     * id in the grid. Categories run first because they fill idName, which the hot labels read.
     * Does nothing on null data.
     */
    private void mapContent(final RolesData rolesData) {
        if (rolesData != null) {
            int textSize = 14;
            rolesData.getHot();
            Map<String, RolesDataTagsCategory> categories = rolesData.getTags();
            for (String key: categories.keySet()) {
                RolesDataTagsCategory category = categories.get(key);
                String categoryName = category.getName();
                LinearLayout.LayoutParams roleCategoryLayout =
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                DensityUtil.dip2px(SelectRolesActivity.this, 30));
                TextView roleCategory = new TextView(SelectRolesActivity.this);
                roleCategory.setLayoutParams(roleCategoryLayout);
                roleCategory.setText(categoryName);
                roleCategory.setTextSize(textSize);
                roleCategory.setTextColor(getResources().getColor(R.color.white));

                LinearLayout linearLayout = new LinearLayout(this);
                LinearLayout.LayoutParams linearLayoutLayout =
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                // The margins, 6 dp above and 20 dp below each category block, separate the
                // groups.
                linearLayoutLayout.setMargins(0, DensityUtil.dip2px(SelectRolesActivity.this,
                        6f), 0, DensityUtil.dip2px(SelectRolesActivity.this, 20));
                linearLayout.setLayoutParams(linearLayoutLayout);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.addView(roleCategory);

                Map<String, String> roles = category.getChildren();
                for (String roleKey: roles.keySet()) {
                    String rolename = roles.get(roleKey);
                    // Recording the name here lets the hot grid and the confirm result look it up
                    // later.
                    idName.put(roleKey, rolename);
                    LinearLayout.LayoutParams checkLayoutParams =
                            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                    DensityUtil.dip2px(SelectRolesActivity.this, 40));
                    checkLayoutParams.setMargins(DensityUtil.dip2px(SelectRolesActivity.this, 10),
                            0, 0, 0);
                    CheckBox roleCheckBox = new CheckBox(SelectRolesActivity.this, null, R.attr.whiteCheckBox);
                    roleCheckBox.setText("  " + idName.get(roleKey));
                    roleCheckBox.setTextColor(getResources().getColor(R.color.white));
                    roleCheckBox.setTextSize(textSize);
                    roleCheckBox.setLayoutParams(checkLayoutParams);
                    roleCheckBox.setGravity(Gravity.CENTER_VERTICAL);
                    roleCheckBox.setButtonDrawable(R.drawable.selector_round_orange_transparent);
                    roleCheckBox.setClickable(true);
                    linearLayout.addView(roleCheckBox);
                    // Registering links this box to any other box with the same id and attaches
                    // the selection listener.
                    registerRadio(roleKey, roleCheckBox);

                }

                allRolesWrapper.addView(linearLayout);
            }

            // Each hot cell gets a third of the grid's current width as its minimum width, e.g. a
            // 900 px grid gives 300 px cells.
            int cellSize = hotGridLayout.getWidth() / 3;
            for (int i = 0; i < rolesData.getHot().length; i++) {
                String key = rolesData.getHot()[i];
                LinearLayout.LayoutParams checkLayoutParams =
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                DensityUtil.dip2px(SelectRolesActivity.this, 20));
                checkLayoutParams.setMargins(0, DensityUtil.dip2px(SelectRolesActivity.this, 10),
                        0, DensityUtil.dip2px(SelectRolesActivity.this, 5));
                CheckBox roleCheckBox = new CheckBox(SelectRolesActivity.this, null, R.attr.whiteCheckBox);
                // A hot id with no name from the categories shows blank spaces instead of null.
                roleCheckBox.setText("  " + (Strings.isNullOrEmpty(idName.get(key)) ? "  " : idName.get(key)));
                roleCheckBox.setTextColor(getResources().getColor(R.color.white));
                roleCheckBox.setTextSize(textSize);
                roleCheckBox.setGravity(Gravity.CENTER_VERTICAL);
                roleCheckBox.setButtonDrawable(R.drawable.selector_round_orange_transparent);
                roleCheckBox.setClickable(true);
                roleCheckBox.setLayoutParams(checkLayoutParams);

                LinearLayout layout = new LinearLayout(SelectRolesActivity.this);
                layout.setMinimumWidth(cellSize);
                layout.addView(roleCheckBox);

                // Hot roles fill the grid row by row in three columns, e.g. index 4 goes to row 1,
                // column 1.
                GridLayout.Spec row = GridLayout.spec(i / 3);
                GridLayout.Spec col = GridLayout.spec(i % 3);
                GridLayout.LayoutParams gridLayoutParams =
                        new GridLayout.LayoutParams(row, col);
                gridLayoutParams.setGravity(Gravity.FILL);
                hotGridLayout.addView(layout, i, gridLayoutParams);
                // Uses the same id as the category box, so checking either one checks both.
                registerRadio(key, roleCheckBox);
            }

        }
    }

    /**
     * Attaches the listener that keeps the selection and all boxes of an id in step. Checking a
     * new id when three are already chosen unchecks the box again and opens
     * SelectRolesWarnActivity. Otherwise the id is added and every box for it is checked.
     * Unchecking removes the id and unchecks all of its boxes.
     */
    private void addCheckBoxListener(final CheckBox checkBox) {
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Log.i("chunk", "check list size: " + ids.size());
                String id = radioId.get(checkBox);
                if (b) {
                    // Checking the sibling boxes fires this listener again for each of them; the
                    // id is already in ids by then, so those calls stop here.
                    if (!ids.contains(id)) {
                        if (ids.size() >= 3) {
                            // This uncheck re-enters the listener through the else branch. The id
                            // was never added, so that call only unchecks the id's other boxes.
                            checkBox.setChecked(false);
                            Intent intent = new Intent(SelectRolesActivity.this, SelectRolesWarnActivity.class);
                            startActivity(intent);

                            Log.e("e", "more than 3.");
                        } else {
                            ids.add(id);
                            for(CheckBox box: idRadioList.get(id)) {
                                box.setChecked(true);
                            }
                        }
                    }
                } else {
                    if (ids.contains(id)) {
                        ids.remove(id);
                    }
                    // Clearing the siblings re-enters the listener for each one, but the id is
                    // already removed and already-unchecked boxes do not fire again, so the
                    // recursion ends.
                    for(CheckBox box: idRadioList.get(id)) {
                        box.setChecked(false);
                    }
                }
            }
        });
    }

    /**
     * Indexes the box under its id in both directions, creating the id's list on first use, then
     * attaches the listener.
     */
    private void registerRadio(String id, CheckBox checkBox) {
        radioId.put(checkBox, id);
        if (idRadioList.containsKey(id)) {
            idRadioList.get(id).add(checkBox);
        } else {
            idRadioList.put(id, Lists.newArrayList(checkBox));
        }
        addCheckBoxListener(checkBox);
    }

    private void initView() {
    }

    private void setView() {

        // Builds the result from the current selection. The id and name arrays are filled from one
        // list, so index i of each refers to the same role; an empty selection returns two empty
        // arrays.
        bConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent returned = new Intent();
                List<String> idList = Lists.newArrayList(ids);
                String[] idArray = new String[idList.size()];
                String[] nameArray = new String[idList.size()];
                for(int i = 0; i < idList.size(); i ++) {
                    idArray[i] = idList.get(i);
                    nameArray[i] = idName.get(idList.get(i));
                }
                returned.putExtra(TAG_IDS, idArray);
                returned.putExtra(TAG_NAMES, nameArray);
                setResult(RESULT_OK, returned);
                finish();
            }
        });

        // Leaves without setResult, so the caller gets a cancelled result and no role data.
        bBackspace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectRolesActivity.this.finish();
            }
        });
    }

}
