/*
 * Carries the request form's submit button and its three text inputs as final non-null fields. A
 * subclass maps the views and passes them in the constructor's order: button, description, singer,
 * title. It declares no variables and no bind logic.
 */
package com.kh.app.khmersongfree.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Base for the song request form (activity_request_song in every folder): the submit button and
 * the three text fields. The form has no variables.
 */
public abstract class FormBaseBinding extends ViewDataBinding {

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final AppCompatEditText descriptionInput;

  @NonNull
  public final AppCompatEditText singerInput;

  @NonNull
  public final AppCompatEditText songTitleInput;

  protected FormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton submitButton, AppCompatEditText descriptionInput,
      AppCompatEditText singerInput, AppCompatEditText songTitleInput) {
    // The local field count is passed straight to ViewDataBinding, which sizes its observer slots
    // from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.descriptionInput = descriptionInput;
    this.singerInput = singerInput;
    this.songTitleInput = songTitleInput;
  }
}
