package app.ui.dashboard.map.sheet

import app.databinding.IconTextItemBinding
import app.databinding.VehicleDetailsBindingBase

// The vehicle sheet's views under the names VehicleSheetController uses; the binding class
// (bottom_sheet_vehicle) holds them under its own field names (see VehicleBottomSheetBinding's ids).
internal val VehicleDetailsBindingBase.bottomSheetLayout get() = card
internal val VehicleDetailsBindingBase.clBottomSheetHeader get() = topRow
internal val VehicleDetailsBindingBase.clVehicleTile get() = middleRow
internal val VehicleDetailsBindingBase.ivVehicleTitle get() = avatar
internal val VehicleDetailsBindingBase.tvVehicleTitle get() = labelThree
internal val VehicleDetailsBindingBase.tvVehicleSubtitle get() = labelTwo
internal val VehicleDetailsBindingBase.tvLicensePlate get() = labelOne
internal val VehicleDetailsBindingBase.llFirstDataItem get() = rowOne
internal val VehicleDetailsBindingBase.llSecondDataItem get() = rowTwo
internal val VehicleDetailsBindingBase.llThirdDataItem get() = rowThree
internal val VehicleDetailsBindingBase.llFourthDataItem get() = rowFour
internal val VehicleDetailsBindingBase.llFifthDataItem get() = rowFive
internal val VehicleDetailsBindingBase.llSixthDataItem get() = rowSix
internal val IconTextItemBinding.leadingIcon get() = ivLeadingIcon
