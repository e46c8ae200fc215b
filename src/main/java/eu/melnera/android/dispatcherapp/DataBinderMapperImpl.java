/*
 * Turns Android layout resource ids into ViewDataBinding objects and converts between layout tag
 * strings, layout ids and BR field names. A call to getDataBinder first maps the R.layout id
 * through layoutIds to a dense local number from 1 to 56. It then checks that the root view
 * carries the exact tag string expected for that layout, and constructs the binding class that
 * belongs to it. getLayoutId runs the other way, from a tag string to an R.layout id, through
 * InnerLayoutIdLookup. convertBrIdToString maps a BR field id to its name through InnerBrLookup.
 * All tables are static and filled once when their class is initialised, and are only read
 * afterwards.
 */
package eu.melnera.android.dispatcherapp;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.AlarmItemBinding;
import app.databinding.AppBarToolbarBindingImpl;
import app.databinding.BannerBinding;
import app.databinding.BottomNavDashboardBinding;
import app.databinding.CheckBoxBinding;
import app.databinding.CheckableImageBinding;
import app.databinding.ChipBindingImpl;
import app.databinding.ConsigneesBindingImpl;
import app.databinding.ConversationListBinding;
import app.databinding.CustomizationItemBindingImpl;
import app.databinding.EvreFenListBinding;
import app.databinding.DriverActionsBindingImpl;
import app.databinding.DriverListBinding;
import app.databinding.DriverTabsBinding;
import app.databinding.DriverTileBindingImpl;
import app.databinding.DrawerBindingImpl;
import app.databinding.EventItemBinding;
import app.databinding.FabMenuBinding2;
import app.databinding.FabMenuDataBinding;
import app.databinding.FabMenuItemViewBinding;
import app.databinding.IconTextItemBindingImpl;
import app.databinding.ListItemBinding;
import app.databinding.ListItemDayHeaderBindingImpl;
import app.databinding.ListWithFabBindingImpl;
import app.databinding.LoginBinding;
import app.databinding.MarkerCardBinding;
import app.databinding.MessageTemplateItemBinding;
import app.databinding.MessageTemplatesBindingImpl;
import app.databinding.MessageTemplatesBindingImpl2;
import app.databinding.MessageTemplatesListBinding;
import app.databinding.NotificationItemBinding;
import app.databinding.RemainingTimeBinding2;
import app.databinding.ReceivedMessageBinding;
import app.databinding.ReceivedMessageItemBinding;
import app.databinding.ReportHeadOfDayBindingImpl;
import app.databinding.ReportMoveBindingImpl;
import app.databinding.SecurityCodeBinding;
import app.databinding.SentMessageBinding;
import app.databinding.SimpleTextBindingImpl;
import app.databinding.SortingBindingImpl;
import app.databinding.SortingOptionsBindingImpl;
import app.databinding.StationReportBinding;
import app.databinding.TachoInfoBinding;
import app.databinding.VehicleBottomSheetBinding;
import app.databinding.VehicleDetailsBinding;
import app.databinding.VehicleFilterListBinding;
import app.databinding.VehicleFilteringBinding;
import app.databinding.VehicleListBindingImpl;
import app.databinding.VehicleListFilterBindingImpl;
import app.databinding.VehicleMessageItemBinding;
import app.databinding.VehicleMessagesBindingImpl;
import app.databinding.VehicleMotionFilterBindingImpl;
import app.databinding.VehicleTabsBinding;
import app.databinding.VehicleTileBindingImpl;
import app.databinding.WaysBinding;
import app.databinding.WaysBottomSheetBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Three tables must stay in step: layoutIds, the switch in getDataBinder and InnerLayoutIdLookup.
 * Adding or removing a layout means changing all three, with the same local number in layoutIds
 * and the switch, and the same tag string in the switch and the lookup map. A mismatch either
 * returns null for a real layout or throws on a correctly tagged view.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Every call builds a new one-element list holding a new mapper instance from the baseAdapters
     * package, so callers get no shared list and no shared instance.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Initial capacity 1 matches the single element added below, so the list never grows.
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Keys are R.layout ids and values are local numbers 1 to 56, assigned in alphabetical order
     * of the layout names. The capacity of 56 equals the entry count. SparseIntArray.get returns 0
     * for a missing key, which is why numbering starts at 1: a value of 0 means the layout is not
     * in this table.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(56);

    static {
        // This static block runs once, during class initialisation, so layoutIds is fully
        // populated before any instance method can read it. The numbers here are the case labels
        // in getDataBinder.
        layoutIds.put(R.layout.activity_main, 1);
        layoutIds.put(R.layout.banner_connection, 2);
        layoutIds.put(R.layout.bottom_sheet_fab_menu, 3);
        layoutIds.put(R.layout.bottom_sheet_location, 4);
        layoutIds.put(R.layout.bottom_sheet_poi, 5);
        layoutIds.put(R.layout.bottom_sheet_vehicle, 6);
        layoutIds.put(R.layout.bottom_sheet_ways, 7);
        layoutIds.put(R.layout.dialog_driver_filter_options, 8);
        layoutIds.put(R.layout.dialog_driver_sorting_options, 9);
        layoutIds.put(R.layout.dialog_traffic_event, 10);
        layoutIds.put(R.layout.dialog_vehicle_narrow_options, 11);
        layoutIds.put(R.layout.dialog_vehicle_sorting_options, 12);
        layoutIds.put(R.layout.fragment_about, 13);
        layoutIds.put(R.layout.fragment_add_edit_message_template, 14);
        layoutIds.put(R.layout.fragment_alarms, 15);
        layoutIds.put(R.layout.fragment_dashboard_container, 16);
        layoutIds.put(R.layout.fragment_display_customization, 17);
        layoutIds.put(R.layout.fragment_driver_container, 18);
        layoutIds.put(R.layout.fragment_driver_list, 19);
        layoutIds.put(R.layout.fragment_driving_times, 20);
        layoutIds.put(R.layout.fragment_enter_security_code, 21);
        layoutIds.put(R.layout.fragment_list, 22);
        layoutIds.put(R.layout.fragment_login, 23);
        layoutIds.put(R.layout.fragment_map, 24);
        layoutIds.put(R.layout.fragment_message_template, 25);
        layoutIds.put(R.layout.fragment_new_message, 26);
        layoutIds.put(R.layout.fragment_personal, 27);
        layoutIds.put(R.layout.fragment_template_message_picker, 28);
        layoutIds.put(R.layout.fragment_vehicle_contact_selection, 29);
        layoutIds.put(R.layout.fragment_vehicle_container, 30);
        layoutIds.put(R.layout.fragment_vehicle_conversations, 31);
        layoutIds.put(R.layout.fragment_vehicle_details, 32);
        layoutIds.put(R.layout.fragment_vehicle_filter, 33);
        layoutIds.put(R.layout.fragment_vehicle_list, 34);
        layoutIds.put(R.layout.fragment_vehicle_messages, 35);
        layoutIds.put(R.layout.fragment_ways, 36);
        layoutIds.put(R.layout.list_item_contact_vehicle, 37);
        layoutIds.put(R.layout.list_item_day_header, 38);
        layoutIds.put(R.layout.list_item_display_customization, 39);
        layoutIds.put(R.layout.list_item_driver, 40);
        layoutIds.put(R.layout.list_item_driver_time, 41);
        layoutIds.put(R.layout.list_item_fab_menu, 42);
        layoutIds.put(R.layout.list_item_message_received, 43);
        layoutIds.put(R.layout.list_item_message_sent, 44);
        layoutIds.put(R.layout.list_item_message_template, 45);
        layoutIds.put(R.layout.list_item_notification, 46);
        layoutIds.put(R.layout.list_item_report_day, 47);
        layoutIds.put(R.layout.list_item_report_move, 48);
        layoutIds.put(R.layout.list_item_report_station, 49);
        layoutIds.put(R.layout.list_item_vehicle, 50);
        layoutIds.put(R.layout.list_item_vehicle_alarm, 51);
        layoutIds.put(R.layout.list_item_vehicle_alarm_filter, 52);
        layoutIds.put(R.layout.list_item_vehicle_bottom_nav, 53);
        layoutIds.put(R.layout.list_item_vehicle_details_vehicle_data_item, 54);
        layoutIds.put(R.layout.list_item_vehicle_filter, 55);
        layoutIds.put(R.layout.list_item_vehicle_message, 56);
    }

    /**
     * Result depends on both the layout id and the view's tag. For example,
     * R.layout.fragment_login gives local number 23. That case accepts only the tag
     * "layout/fragment_login_0" and returns a new LoginBinding. An id not in layoutIds returns
     * null. A known id with a null tag throws RuntimeException, and a known id with a different
     * tag throws IllegalArgumentException.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
                            int layoutId) {
        // A missing key yields 0 rather than an exception, so unknown layouts are detected by the
        // positivity test below.
        int localizedLayoutId = layoutIds.get(layoutId);
        // Only ids present in layoutIds enter the branch. Any other id skips tag checking entirely
        // and ends at the final return null.
        if(localizedLayoutId > 0) {
            // The tag is read only after the layout is known to be handled here, so views of
            // unrelated layouts need no tag at all.
            Object tag = view.getTag();
            // A missing tag is reported with a plain RuntimeException. This is distinct from the
            // IllegalArgumentException thrown when a tag is present but does not match.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Case labels cover exactly the values 1 to 56 stored in layoutIds. Every case either
            // returns or throws, so control never falls from one case into the next. A positive
            // value without a case would leave the switch and return null.
            switch(localizedLayoutId) {
                case  1:
                    // equals is called on the string literal, so a tag of any type can be compared
                    // without a cast. A tag that is not a String never matches and leads to the
                    // exception below.
                    if ("layout/activity_main_0".equals(tag)) {
                        return new DrawerBindingImpl(component, view);
                    }
                    // The message includes the received tag so the mismatching value is visible in
                    // the stack trace.
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                // Binding class names need not resemble layout names. activity_main gives
                // DrawerBindingImpl and banner_connection gives BannerBinding, so check this
                // switch rather than guessing from names.
                case  2:
                    if ("layout/banner_connection_0".equals(tag)) {
                        return new BannerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for banner_connection is invalid. Received: " + tag);
                case  3:
                    if ("layout/bottom_sheet_fab_menu_0".equals(tag)) {
                        return new FabMenuDataBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_fab_menu is invalid. Received: " + tag);
                case  4:
                    if ("layout/bottom_sheet_location_0".equals(tag)) {
                        return new MarkerCardBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_location is invalid. Received: " + tag);
                // bottom_sheet_poi is constructed as ReceivedMessageItemBinding, not as a class
                // named after the layout.
                case  5:
                    if ("layout/bottom_sheet_poi_0".equals(tag)) {
                        return new ReceivedMessageItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_poi is invalid. Received: " + tag);
                case  6:
                    if ("layout/bottom_sheet_vehicle_0".equals(tag)) {
                        return new VehicleBottomSheetBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_vehicle is invalid. Received: " + tag);
                case  7:
                    if ("layout/bottom_sheet_ways_0".equals(tag)) {
                        return new WaysBottomSheetBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_ways is invalid. Received: " + tag);
                // dialog_driver_filter_options gives TachoInfoBinding, while the sorting dialogs
                // in cases 9 and 12 give two different classes, SortingBindingImpl and
                // SortingOptionsBindingImpl.
                case  8:
                    if ("layout/dialog_driver_filter_options_0".equals(tag)) {
                        return new TachoInfoBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_driver_filter_options is invalid. Received: " + tag);
                case  9:
                    if ("layout/dialog_driver_sorting_options_0".equals(tag)) {
                        return new SortingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_driver_sorting_options is invalid. Received: " + tag);
                case  10:
                    if ("layout/dialog_traffic_event_0".equals(tag)) {
                        return new EventItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_traffic_event is invalid. Received: " + tag);
                case  11:
                    if ("layout/dialog_vehicle_narrow_options_0".equals(tag)) {
                        return new VehicleMotionFilterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_vehicle_narrow_options is invalid. Received: " + tag);
                case  12:
                    if ("layout/dialog_vehicle_sorting_options_0".equals(tag)) {
                        return new SortingOptionsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_vehicle_sorting_options is invalid. Received: " + tag);
                case  13:
                    if ("layout/fragment_about_0".equals(tag)) {
                        return new SimpleTextBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
                // Classes with and without the Impl suffix are both built with the same two
                // arguments, component and view, so the suffix does not change how a case is
                // written.
                case  14:
                    if ("layout/fragment_add_edit_message_template_0".equals(tag)) {
                        return new AppBarToolbarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_add_edit_message_template is invalid. Received: " + tag);
                case  15:
                    if ("layout/fragment_alarms_0".equals(tag)) {
                        return new ListWithFabBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_alarms is invalid. Received: " + tag);
                case  16:
                    if ("layout/fragment_dashboard_container_0".equals(tag)) {
                        return new BottomNavDashboardBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_dashboard_container is invalid. Received: " + tag);
                // fragment_display_customization gives EvreFenListBinding, and its list rows in
                // case 39 give CustomizationItemBindingImpl.
                case  17:
                    if ("layout/fragment_display_customization_0".equals(tag)) {
                        return new EvreFenListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_display_customization is invalid. Received: " + tag);
                case  18:
                    if ("layout/fragment_driver_container_0".equals(tag)) {
                        return new DriverTabsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_driver_container is invalid. Received: " + tag);
                case  19:
                    if ("layout/fragment_driver_list_0".equals(tag)) {
                        return new VehicleFilterListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_driver_list is invalid. Received: " + tag);
                // The driver layouts cross over in naming. fragment_driver_list gives
                // VehicleFilterListBinding and fragment_driving_times gives DriverListBinding.
                case  20:
                    if ("layout/fragment_driving_times_0".equals(tag)) {
                        return new DriverListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_driving_times is invalid. Received: " + tag);
                case  21:
                    if ("layout/fragment_enter_security_code_0".equals(tag)) {
                        return new SecurityCodeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_enter_security_code is invalid. Received: " + tag);
                // fragment_list and fragment_vehicle_list (case 34) are separate layouts with
                // separate classes: VehicleListBindingImpl here, VehicleListFilterBindingImpl
                // there.
                case  22:
                    if ("layout/fragment_list_0".equals(tag)) {
                        return new VehicleListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_list is invalid. Received: " + tag);
                case  23:
                    if ("layout/fragment_login_0".equals(tag)) {
                        return new LoginBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
                // fragment_map gives FabMenuBinding2, which is a different class from
                // FabMenuDataBinding used for bottom_sheet_fab_menu in case 3.
                case  24:
                    if ("layout/fragment_map_0".equals(tag)) {
                        return new FabMenuBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_map is invalid. Received: " + tag);
                // Two template layouts use two distinct classes. fragment_message_template gives
                // MessageTemplatesBindingImpl2, while fragment_template_message_picker in case 28
                // gives MessageTemplatesBindingImpl.
                case  25:
                    if ("layout/fragment_message_template_0".equals(tag)) {
                        return new MessageTemplatesBindingImpl2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_message_template is invalid. Received: " + tag);
                case  26:
                    if ("layout/fragment_new_message_0".equals(tag)) {
                        return new ConsigneesBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_new_message is invalid. Received: " + tag);
                case  27:
                    if ("layout/fragment_personal_0".equals(tag)) {
                        return new DriverActionsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_personal is invalid. Received: " + tag);
                case  28:
                    if ("layout/fragment_template_message_picker_0".equals(tag)) {
                        return new MessageTemplatesBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_template_message_picker is invalid. Received: " + tag);
                // fragment_vehicle_contact_selection gives MessageTemplatesListBinding, and its
                // rows, list_item_contact_vehicle in case 37, give CheckBoxBinding.
                case  29:
                    if ("layout/fragment_vehicle_contact_selection_0".equals(tag)) {
                        return new MessageTemplatesListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_vehicle_contact_selection is invalid. Received: " + tag);
                case  30:
                    if ("layout/fragment_vehicle_container_0".equals(tag)) {
                        return new VehicleTabsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_vehicle_container is invalid. Received: " + tag);
                case  31:
                    if ("layout/fragment_vehicle_conversations_0".equals(tag)) {
                        return new ConversationListBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_vehicle_conversations is invalid. Received: " + tag);
                case  32:
                    if ("layout/fragment_vehicle_details_0".equals(tag)) {
                        return new VehicleDetailsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_vehicle_details is invalid. Received: " + tag);
                case  33:
                    if ("layout/fragment_vehicle_filter_0".equals(tag)) {
                        return new VehicleFilteringBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_vehicle_filter is invalid. Received: " + tag);
                case  34:
                    if ("layout/fragment_vehicle_list_0".equals(tag)) {
                        return new VehicleListFilterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_vehicle_list is invalid. Received: " + tag);
                case  35:
                    if ("layout/fragment_vehicle_messages_0".equals(tag)) {
                        return new VehicleMessagesBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_vehicle_messages is invalid. Received: " + tag);
                case  36:
                    if ("layout/fragment_ways_0".equals(tag)) {
                        return new WaysBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_ways is invalid. Received: " + tag);
                case  37:
                    if ("layout/list_item_contact_vehicle_0".equals(tag)) {
                        return new CheckBoxBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_contact_vehicle is invalid. Received: " + tag);
                case  38:
                    if ("layout/list_item_day_header_0".equals(tag)) {
                        return new ListItemDayHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_day_header is invalid. Received: " + tag);
                case  39:
                    if ("layout/list_item_display_customization_0".equals(tag)) {
                        return new CustomizationItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_display_customization is invalid. Received: " + tag);
                // Cases 37 to 56 are the list_item_ layouts, still in alphabetical order and still
                // numbered contiguously after the fragment layouts.
                case  40:
                    if ("layout/list_item_driver_0".equals(tag)) {
                        return new DriverTileBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_driver is invalid. Received: " + tag);
                // list_item_driver_time gives RemainingTimeBinding2.
                case  41:
                    if ("layout/list_item_driver_time_0".equals(tag)) {
                        return new RemainingTimeBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_driver_time is invalid. Received: " + tag);
                case  42:
                    if ("layout/list_item_fab_menu_0".equals(tag)) {
                        return new FabMenuItemViewBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_fab_menu is invalid. Received: " + tag);
                case  43:
                    if ("layout/list_item_message_received_0".equals(tag)) {
                        return new ReceivedMessageBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_message_received is invalid. Received: " + tag);
                case  44:
                    if ("layout/list_item_message_sent_0".equals(tag)) {
                        return new SentMessageBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_message_sent is invalid. Received: " + tag);
                case  45:
                    if ("layout/list_item_message_template_0".equals(tag)) {
                        return new MessageTemplateItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_message_template is invalid. Received: " + tag);
                case  46:
                    if ("layout/list_item_notification_0".equals(tag)) {
                        return new NotificationItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_notification is invalid. Received: " + tag);
                case  47:
                    if ("layout/list_item_report_day_0".equals(tag)) {
                        return new ReportHeadOfDayBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_report_day is invalid. Received: " + tag);
                case  48:
                    if ("layout/list_item_report_move_0".equals(tag)) {
                        return new ReportMoveBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_report_move is invalid. Received: " + tag);
                case  49:
                    if ("layout/list_item_report_station_0".equals(tag)) {
                        return new StationReportBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_report_station is invalid. Received: " + tag);
                // list_item_vehicle gives VehicleTileBindingImpl, parallel to list_item_driver
                // giving DriverTileBindingImpl in case 40.
                case  50:
                    if ("layout/list_item_vehicle_0".equals(tag)) {
                        return new VehicleTileBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_vehicle is invalid. Received: " + tag);
                case  51:
                    if ("layout/list_item_vehicle_alarm_0".equals(tag)) {
                        return new AlarmItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_vehicle_alarm is invalid. Received: " + tag);
                // list_item_vehicle_alarm_filter gives ChipBindingImpl, and
                // list_item_vehicle_bottom_nav in case 53 gives IconTextItemBindingImpl.
                case  52:
                    if ("layout/list_item_vehicle_alarm_filter_0".equals(tag)) {
                        return new ChipBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_vehicle_alarm_filter is invalid. Received: " + tag);
                case  53:
                    if ("layout/list_item_vehicle_bottom_nav_0".equals(tag)) {
                        return new IconTextItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_vehicle_bottom_nav is invalid. Received: " + tag);
                case  54:
                    if ("layout/list_item_vehicle_details_vehicle_data_item_0".equals(tag)) {
                        return new ListItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_vehicle_details_vehicle_data_item is invalid. Received: " + tag);
                case  55:
                    if ("layout/list_item_vehicle_filter_0".equals(tag)) {
                        return new CheckableImageBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_vehicle_filter is invalid. Received: " + tag);
                // Case 56 is the last number in layoutIds. A new layout would need number 57 both
                // there and here, plus a matching tag in InnerLayoutIdLookup.
                case  56:
                    if ("layout/list_item_vehicle_message_0".equals(tag)) {
                        return new VehicleMessageItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_vehicle_message is invalid. Received: " + tag);
            }
        }
        // Reached only when the layout id is not in layoutIds, because every handled case returns
        // or throws first.
        return null;
    }

    /**
     * Overload for a layout inflated into several root views. A null or empty array returns null
     * before any lookup. For a known layout, only the null-tag check on the first view is made. No
     * layout here has a multi-view case, so every other path also returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
                             int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only views[0] is inspected; the tags of any further views are not read.
            Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * SparseArray.get returns null for any id other than the four registered in InnerBrLookup, so
     * unknown ids map to null, not an exception.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * Inverse of the tag check in getDataBinder. For example, "layout/fragment_ways_0" gives
     * R.layout.fragment_ways, not the local number 36. Passing that result back into getDataBinder
     * therefore goes through layoutIds again. A null tag or an unknown tag both give 0.
     */
    @Override
    public int getLayoutId(String tag) {
        // The early return keeps a null tag from reaching the map lookup and yields the same 0 as
        // an unknown tag.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The null check must come before unboxing. Returning tmpVal directly would throw
        // NullPointerException for any tag not in the map.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Holder class for BR names. Its static block runs on first access to sKeys, which happens in
     * convertBrIdToString, so the table is built lazily and only once per class loader.
     */
    private static class InnerBrLookup {
        /**
         * Capacity 4 matches the four entries, so the array does not grow.
         */
        static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(4);

        static {
            // Keys are the BR constants, and each value is the field name spelled the same way as
            // the constant.
            sKeys.put(BR._all, "_all");
            sKeys.put(BR.item, "item");
            sKeys.put(BR.message, "message");
            sKeys.put(BR.viewModel, "viewModel");
        }
    }

    /**
     * Holder for the tag-to-layout map, initialised on first access from getLayoutId. It holds 56
     * entries. With HashMap's default load factor of 0.75, capacity 56 rounds up to a table of 64
     * with a threshold of 48. Inserting the 49th entry therefore causes one resize during this
     * block.
     */
    private static class InnerLayoutIdLookup {
        static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(56);

        static {
            // Each key must be the identical string compared in the matching case of
            // getDataBinder. Otherwise getLayoutId and getDataBinder disagree about which tag
            // belongs to a layout.
            sKeys.put("layout/activity_main_0", R.layout.activity_main);
            sKeys.put("layout/banner_connection_0", R.layout.banner_connection);
            sKeys.put("layout/bottom_sheet_fab_menu_0", R.layout.bottom_sheet_fab_menu);
            sKeys.put("layout/bottom_sheet_location_0", R.layout.bottom_sheet_location);
            sKeys.put("layout/bottom_sheet_poi_0", R.layout.bottom_sheet_poi);
            sKeys.put("layout/bottom_sheet_vehicle_0", R.layout.bottom_sheet_vehicle);
            sKeys.put("layout/bottom_sheet_ways_0", R.layout.bottom_sheet_ways);
            sKeys.put("layout/dialog_driver_filter_options_0", R.layout.dialog_driver_filter_options);
            sKeys.put("layout/dialog_driver_sorting_options_0", R.layout.dialog_driver_sorting_options);
            sKeys.put("layout/dialog_traffic_event_0", R.layout.dialog_traffic_event);
            sKeys.put("layout/dialog_vehicle_narrow_options_0", R.layout.dialog_vehicle_narrow_options);
            sKeys.put("layout/dialog_vehicle_sorting_options_0", R.layout.dialog_vehicle_sorting_options);
            sKeys.put("layout/fragment_about_0", R.layout.fragment_about);
            sKeys.put("layout/fragment_add_edit_message_template_0", R.layout.fragment_add_edit_message_template);
            sKeys.put("layout/fragment_alarms_0", R.layout.fragment_alarms);
            sKeys.put("layout/fragment_dashboard_container_0", R.layout.fragment_dashboard_container);
            sKeys.put("layout/fragment_display_customization_0", R.layout.fragment_display_customization);
            sKeys.put("layout/fragment_driver_container_0", R.layout.fragment_driver_container);
            sKeys.put("layout/fragment_driver_list_0", R.layout.fragment_driver_list);
            sKeys.put("layout/fragment_driving_times_0", R.layout.fragment_driving_times);
            sKeys.put("layout/fragment_enter_security_code_0", R.layout.fragment_enter_security_code);
            sKeys.put("layout/fragment_list_0", R.layout.fragment_list);
            sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
            sKeys.put("layout/fragment_map_0", R.layout.fragment_map);
            sKeys.put("layout/fragment_message_template_0", R.layout.fragment_message_template);
            sKeys.put("layout/fragment_new_message_0", R.layout.fragment_new_message);
            sKeys.put("layout/fragment_personal_0", R.layout.fragment_personal);
            sKeys.put("layout/fragment_template_message_picker_0", R.layout.fragment_template_message_picker);
            sKeys.put("layout/fragment_vehicle_contact_selection_0", R.layout.fragment_vehicle_contact_selection);
            sKeys.put("layout/fragment_vehicle_container_0", R.layout.fragment_vehicle_container);
            sKeys.put("layout/fragment_vehicle_conversations_0", R.layout.fragment_vehicle_conversations);
            sKeys.put("layout/fragment_vehicle_details_0", R.layout.fragment_vehicle_details);
            sKeys.put("layout/fragment_vehicle_filter_0", R.layout.fragment_vehicle_filter);
            sKeys.put("layout/fragment_vehicle_list_0", R.layout.fragment_vehicle_list);
            sKeys.put("layout/fragment_vehicle_messages_0", R.layout.fragment_vehicle_messages);
            sKeys.put("layout/fragment_ways_0", R.layout.fragment_ways);
            sKeys.put("layout/list_item_contact_vehicle_0", R.layout.list_item_contact_vehicle);
            sKeys.put("layout/list_item_day_header_0", R.layout.list_item_day_header);
            sKeys.put("layout/list_item_display_customization_0", R.layout.list_item_display_customization);
            sKeys.put("layout/list_item_driver_0", R.layout.list_item_driver);
            sKeys.put("layout/list_item_driver_time_0", R.layout.list_item_driver_time);
            sKeys.put("layout/list_item_fab_menu_0", R.layout.list_item_fab_menu);
            sKeys.put("layout/list_item_message_received_0", R.layout.list_item_message_received);
            sKeys.put("layout/list_item_message_sent_0", R.layout.list_item_message_sent);
            sKeys.put("layout/list_item_message_template_0", R.layout.list_item_message_template);
            sKeys.put("layout/list_item_notification_0", R.layout.list_item_notification);
            sKeys.put("layout/list_item_report_day_0", R.layout.list_item_report_day);
            sKeys.put("layout/list_item_report_move_0", R.layout.list_item_report_move);
            sKeys.put("layout/list_item_report_station_0", R.layout.list_item_report_station);
            sKeys.put("layout/list_item_vehicle_0", R.layout.list_item_vehicle);
            sKeys.put("layout/list_item_vehicle_alarm_0", R.layout.list_item_vehicle_alarm);
            sKeys.put("layout/list_item_vehicle_alarm_filter_0", R.layout.list_item_vehicle_alarm_filter);
            sKeys.put("layout/list_item_vehicle_bottom_nav_0", R.layout.list_item_vehicle_bottom_nav);
            sKeys.put("layout/list_item_vehicle_details_vehicle_data_item_0", R.layout.list_item_vehicle_details_vehicle_data_item);
            sKeys.put("layout/list_item_vehicle_filter_0", R.layout.list_item_vehicle_filter);
            // Entries are listed in the same order as layoutIds for easy comparison. HashMap
            // lookups do not depend on insertion order.
            sKeys.put("layout/list_item_vehicle_message_0", R.layout.list_item_vehicle_message);
        }
    }
}
