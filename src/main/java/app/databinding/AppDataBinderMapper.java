/*
 * Data-binding mapper for a module with no layouts of its own. Because layoutIds is empty, both
 * getDataBinder overloads return null, getLayoutId returns 0 and convertBrIdToString returns null.
 * collectDependencies returns the base adapters mapper as its only dependency.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class AppDataBinderMapper extends DataBinderMapper {

 // this module maps no layouts
 private static final SparseIntArray layoutIds = new SparseIntArray(0);

 @Override
 public int getLayoutId(String tag) {
  // no layouts here
  return 0;
 }
 @Override
 public String convertBrIdToString(int localId) {
  // no variables here
  return null;
 }
 @Override
 public List<DataBinderMapper> collectDependencies() {
  ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
  result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
  return result;
 }
 @Override
 public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
  // layoutIds is empty, so get returns its default of 0 and the tag check below never runs.
  int localizedLayoutId = layoutIds.get(layoutId);
  if(localizedLayoutId > 0) {
   final Object tag = view.getTag();
   if(tag == null) {
    throw new RuntimeException("view must have a tag");
   }
  }
  return null;
 }
 @Override
 public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
  if(views == null || views.length == 0) {
   return null;
  }
  int localizedLayoutId = layoutIds.get(layoutId);
  if(localizedLayoutId > 0) {
   final Object tag = views[0].getTag();
   if(tag == null) {
    throw new RuntimeException("view must have a tag");
   }
  }
  return null;
 }
}
