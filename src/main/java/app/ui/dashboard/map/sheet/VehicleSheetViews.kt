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
// The binding's rows follow the real names' alphabetical order (llFifth, llFirst, llFourth,
// llSecond, llSixth, llThird), as its other views do.
internal val VehicleDetailsBindingBase.llFirstDataItem get() = rowTwo
internal val VehicleDetailsBindingBase.llSecondDataItem get() = rowFour
internal val VehicleDetailsBindingBase.llThirdDataItem get() = rowSix
internal val VehicleDetailsBindingBase.llFourthDataItem get() = rowThree
internal val VehicleDetailsBindingBase.llFifthDataItem get() = rowOne
internal val VehicleDetailsBindingBase.llSixthDataItem get() = rowFive
internal val IconTextItemBinding.leadingIcon get() = ivLeadingIcon
