/*
 * Binds the five views of an event row into an EventListAdapter.ViewHolder and clears them again.
 * inject finds each view by id in the source, casts it to the field's declared type and stores it,
 * and reset nulls the same five fields. The holder's constructor reaches this class through
 * ButterKnife.inject, so the fields are set before the adapter uses them.
 */
package com.fenverex.apps.channel.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.fenverex.apps.channel.R;

// Generated code from Butter Knife. Do not modify!
public class EventListAdapter$ViewHolder$$ViewInjector<T extends EventListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Each id must exist in the inflated row; findRequiredView fails otherwise, naming the field
   * from the string argument.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_event_list_item_event_fresco_container, "field 'eventBackgroundImage'");
    target.eventBackgroundImage = finder.castView(view, R.id.fragment_event_list_item_event_fresco_container, "field 'eventBackgroundImage'");
    view = finder.findRequiredView(source, R.id.fragment_event_list_item_tv_add_num, "field 'tvEventAddNum'");
    target.tvEventAddNum = finder.castView(view, R.id.fragment_event_list_item_tv_add_num, "field 'tvEventAddNum'");
    view = finder.findRequiredView(source, R.id.fragment_event_list_item_iv_add_praise_icon, "field 'ivAddPraiseIcon'");
    target.ivAddPraiseIcon = finder.castView(view, R.id.fragment_event_list_item_iv_add_praise_icon, "field 'ivAddPraiseIcon'");
    view = finder.findRequiredView(source, R.id.fragment_event_list_item_tv_praise_num, "field 'tvEventPraiseNum'");
    target.tvEventPraiseNum = finder.castView(view, R.id.fragment_event_list_item_tv_praise_num, "field 'tvEventPraiseNum'");
    view = finder.findRequiredView(source, R.id.fragment_event_list_item_tv_event_name, "field 'tvEventName'");
    target.tvEventName = finder.castView(view, R.id.fragment_event_list_item_tv_event_name, "field 'tvEventName'");
  }

  /**
   * Only references are cleared; the views themselves are left as they are.
   */
  @Override public void reset(T target) {
    target.eventBackgroundImage = null;
    target.tvEventAddNum = null;
    target.ivAddPraiseIcon = null;
    target.tvEventPraiseNum = null;
    target.tvEventName = null;
  }
}
