/*
 * Maps eleven timetable and reservation layouts to their binding classes. A static block fills
 * layoutIdLookup once, turning each layout resource id into a local number from 1 to 11. The
 * single-view getDataBinder translates the id, requires the view's tag and constructs the binding
 * whose expected tag string matches. Ids absent from the table read as 0 and yield null, and the
 * view-array overload makes the same checks but returns null on every path.
 */
package com.zalnerix.timetablebooking;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.t0_2;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import bindings.BookingDetailBinding;
import bindings.BookingDetailButtonBinding;
import bindings.BookingDetailFavoritesBinding;
import bindings.DateMyReservationBinding;
import bindings.MainTimetableBookingBinding2;
import bindings.MyReservationsBinding;
import bindings.ScheduleDescriptionBinding;
import bindings.SeachActivitiesBinding;
import bindings.TimetableBookingBinding;
import bindings.TimetableHeaderBinding;
import bindings.WaitingListOptionsBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Initial capacity 11 matches the eleven put calls in the static block, so no resize happens
   * while it fills.
   */
  public static final SparseIntArray layoutIdLookup = new SparseIntArray(11);

  static {
    // Local numbers start at 1 because get returns 0 for an unknown key, so 0 must stay free to
    // mean that the layout is not handled here. Each number must match a case in the switch below.
    layoutIdLookup.put(com.proyecto.beonefitnesssport.tgcustom.R.layout.dialog_fragment_schedule_description, 1);
    layoutIdLookup.put(com.proyecto.beonefitnesssport.tgcustom.R.layout.dialog_waiting_list_options_fragment, 2);
    layoutIdLookup.put(com.proyecto.beonefitnesssport.tgcustom.R.layout.fragment_main_timetable_booking, 3);
    layoutIdLookup.put(com.proyecto.beonefitnesssport.tgcustom.R.layout.fragment_my_reservations, 4);
    layoutIdLookup.put(com.proyecto.beonefitnesssport.tgcustom.R.layout.fragment_timetable_booking, 5);
    layoutIdLookup.put(com.proyecto.beonefitnesssport.tgcustom.R.layout.item_booking_detail, 6);
    layoutIdLookup.put(com.proyecto.beonefitnesssport.tgcustom.R.layout.item_booking_detail_button, 7);
    layoutIdLookup.put(com.proyecto.beonefitnesssport.tgcustom.R.layout.item_booking_detail_favorites, 8);
    layoutIdLookup.put(com.proyecto.beonefitnesssport.tgcustom.R.layout.item_date_my_reservation, 9);
    layoutIdLookup.put(com.proyecto.beonefitnesssport.tgcustom.R.layout.item_seach_activities, 10);
    layoutIdLookup.put(com.proyecto.beonefitnesssport.tgcustom.R.layout.layout_header_timetable, 11);
  }

  public DataBinderMapperImpl() {
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Ten mappers are added, matching the capacity. The list includes a calendar item mapper that
    // the app-level mapper does not list.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zaltalin.common.DataBinderMapperImpl());
    result.add(new com.zalnerix.api.DataBinderMapperImpl());
    result.add(new com.zalnerix.calendaritem.DataBinderMapperImpl());
    result.add(new com.zalnerix.commonfunctions.DataBinderMapperImpl());
    result.add(new com.zalnerix.local.DataBinderMapperImpl());
    result.add(new com.zalnerix.navigation.DataBinderMapperImpl());
    result.add(new com.zalnerix.qr.DataBinderMapperImpl());
    result.add(new com.zalnerix.repository.DataBinderMapperImpl());
    result.add(new com.zalnerix.wallet.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, the resource id of fragment_my_reservations yields 4 here, while an id for a
    // layout from another module yields 0.
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to belong to this mapper, so views from other
      // layouts never trigger the null-tag exception here.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with a fixed string of the form layout/name_0. A different tag
      // raises IllegalArgumentException, so a view from an unexpected layout fails at once instead
      // of returning null.
      switch(localizedLayoutId) {
        case  1: {
          // equals is called on the string literal, so a tag that is not a String simply fails the
          // match rather than throwing ClassCastException.
          if ("layout/dialog_fragment_schedule_description_0".equals(tag)) {
            return new ScheduleDescriptionBinding(component, view);
          }
          throw new IllegalArgumentException(t0_2.f("The tag for dialog_fragment_schedule_description is invalid. Received: ", tag));
        }
        case  2: {
          if ("layout/dialog_waiting_list_options_fragment_0".equals(tag)) {
            return new WaitingListOptionsBinding(component, view);
          }
          throw new IllegalArgumentException(t0_2.f("The tag for dialog_waiting_list_options_fragment is invalid. Received: ", tag));
        }
        case  3: {
          if ("layout/fragment_main_timetable_booking_0".equals(tag)) {
            return new MainTimetableBookingBinding2(component, view);
          }
          throw new IllegalArgumentException(t0_2.f("The tag for fragment_main_timetable_booking is invalid. Received: ", tag));
        }
        case  4: {
          if ("layout/fragment_my_reservations_0".equals(tag)) {
            return new MyReservationsBinding(component, view);
          }
          throw new IllegalArgumentException(t0_2.f("The tag for fragment_my_reservations is invalid. Received: ", tag));
        }
        case  5: {
          if ("layout/fragment_timetable_booking_0".equals(tag)) {
            return new TimetableBookingBinding(component, view);
          }
          throw new IllegalArgumentException(t0_2.f("The tag for fragment_timetable_booking is invalid. Received: ", tag));
        }
        case  6: {
          if ("layout/item_booking_detail_0".equals(tag)) {
            return new BookingDetailBinding(component, view);
          }
          throw new IllegalArgumentException(t0_2.f("The tag for item_booking_detail is invalid. Received: ", tag));
        }
        case  7: {
          if ("layout/item_booking_detail_button_0".equals(tag)) {
            return new BookingDetailButtonBinding(component, view);
          }
          throw new IllegalArgumentException(t0_2.f("The tag for item_booking_detail_button is invalid. Received: ", tag));
        }
        case  8: {
          if ("layout/item_booking_detail_favorites_0".equals(tag)) {
            return new BookingDetailFavoritesBinding(component, view);
          }
          throw new IllegalArgumentException(t0_2.f("The tag for item_booking_detail_favorites is invalid. Received: ", tag));
        }
        case  9: {
          if ("layout/item_date_my_reservation_0".equals(tag)) {
            return new DateMyReservationBinding(component, view);
          }
          throw new IllegalArgumentException(t0_2.f("The tag for item_date_my_reservation is invalid. Received: ", tag));
        }
        case  10: {
          if ("layout/item_seach_activities_0".equals(tag)) {
            return new SeachActivitiesBinding(component, view);
          }
          throw new IllegalArgumentException(t0_2.f("The tag for item_seach_activities is invalid. Received: ", tag));
        }
        case  11: {
          if ("layout/layout_header_timetable_0".equals(tag)) {
            return new TimetableHeaderBinding(component, view);
          }
          throw new IllegalArgumentException(t0_2.f("The tag for layout_header_timetable is invalid. Received: ", tag));
        }
      }
    }
    // Reached when the id is absent from the table. Every stored number from 1 to 11 has its own
    // case, so only unknown ids end here.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returns null for an empty array before views[0] is indexed.
    if(views.length == 0) {
      return null;
    }
    // Even for one of the eleven known layouts this overload only checks the first view's tag and
    // then returns null, so this mapper builds no binding from a view array.
    if(layoutIdLookup.get(layoutId) > 0) {
      if(views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    } else {
      return null;
    }
    return null;
  }
}
