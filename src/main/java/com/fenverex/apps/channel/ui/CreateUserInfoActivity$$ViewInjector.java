/*
 * Binds the views of a CreateUserInfoActivity to its fields, attaches its click handlers, and
 * later clears those fields again. inject looks up each required view by id in the source and
 * casts it to its field's type. It stores each of them on the target, except the back container.
 * Four views also get a click listener built from this injector and the target. reset nulls the
 * eight view fields but leaves the click listeners already set on the views.
 */
package com.fenverex.apps.channel.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenverex.apps.channel.R;
import com.fenverex.apps.channel.widget.RoundedImageView;
import com.rengwuxian.materialedittext.MaterialEditText;

public class CreateUserInfoActivity$$ViewInjector<T extends CreateUserInfoActivity>
    implements ButterKnife.Injector<T> {

  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
   // findRequiredView fails with the quoted description if the id is missing from the layout, and
   // castView checks the view against the field's type, reusing the same text in its error.
   target.ivBack = finder.castView(
       finder.findRequiredView(source, R.id.common_layout_iv_top_bar_left_button, "field 'ivBack'"),
       R.id.common_layout_iv_top_bar_left_button,
       "field 'ivBack'"
   );

   target.tvTopBarTitleName = finder.castView(
       finder.findRequiredView(
           source,
           R.id.common_layout_tv_top_bar_center_title_name,
           "field 'tvTopBarTitleName'"
       ),
       R.id.common_layout_tv_top_bar_center_title_name,
       "field 'tvTopBarTitleName'"
   );

   // One lookup serves both the field and the click handler, so the same View object is cast and
   // then given the listener; the local view variable is reused for each later field-and-handler
   // pair.
   View view = finder.findRequiredView(source, R.id.activity_create_user_info_bt_take_photo,
       "field 'btAvatar' and method 'selectAvatar'");
    target.btAvatar = finder.castView(
        view, R.id.activity_create_user_info_bt_take_photo,
        "field 'btAvatar'");
    // The listener gets both this injector and the target, so it can reach the activity when the
    // avatar view is tapped.
    view.setOnClickListener(new AvatarClickListener(this,target));

    target.etNickName = finder.castView(
        finder.findRequiredView(
            source,
            R.id.activity_create_user_info_material_edit_text_nick_name,
            "field 'etNickName'"
        ),
        R.id.activity_create_user_info_material_edit_text_nick_name,
        "field 'etNickName'"
    );

    view = finder.findRequiredView(source, R.id.activity_create_user_info_bt_sex_male,
        "field 'btSexMale' and method 'switchToMale'");
    target.btSexMale = finder.castView(
        view,
        R.id.activity_create_user_info_bt_sex_male,
        "field 'btSexMale'"
    );
    view.setOnClickListener(new MaleClickListener(this,target));

    view = finder.findRequiredView(source, R.id.activity_create_user_info_bt_sex_female,
        "field 'btSexFemale' and method 'switchToFemale'");
    target.btSexFemale = finder.castView(
          view,
          R.id.activity_create_user_info_bt_sex_female,
          "field 'btSexFemale'"
      );
    view.setOnClickListener(new FemaleClickListener(this,target));

    view = finder.findRequiredView(source, R.id.activity_create_user_info_bt_submit,
        "field 'btSubmit' and method 'submit'");
    target.btSubmit = finder.castView(
        view,
        R.id.activity_create_user_info_bt_submit,
        "field 'btSubmit'"
    );
    view.setOnClickListener(new SubmitClickListener(this,target));

    target.rlAllContainer = finder.castView(
        finder.findRequiredView(
        source,
        R.id.activity_create_user_info_rl_all_container,
        "field 'rlAllContainer'"
    ), R.id.activity_create_user_info_rl_all_container,
        "field 'rlAllContainer'");

    // The back handler sits on the container around the back icon rather than on ivBack, so a tap
    // anywhere in that container counts; this view is not kept in any field.
    view = finder.findRequiredView(source, R.id.common_layout_iv_top_left_rl_container,"method 'back'");
    view.setOnClickListener(new BackClickListener(this,target));
  }

  @Override
  public void reset(T target) {
    // Only fields are cleared here; views keep the listeners set in inject.
    target.ivBack = null;
    target.tvTopBarTitleName = null;
    target.btAvatar = null;
    target.etNickName = null;
    target.btSexMale = null;
    target.btSexFemale = null;
    target.btSubmit = null;
    target.rlAllContainer = null;
  }
}
