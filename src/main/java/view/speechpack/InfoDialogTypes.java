/*
 * Lists constants naming the controller's gain, tail, setup-page, receiver, servo, swash and
 * sensor topics. The enum has no fields or methods, so each constant carries only its name and
 * ordinal.
 */
package view.speechpack;

public enum InfoDialogTypes {
    P_Gain ,
    I_Gain ,
    D_Gain ,
    AOF_Gain ,
    Feed_Forward ,
    I_Limit ,
    Tail_P ,
    Tail_I ,
    Tail_D ,
    Tail_SmoothStop ,
    Tail_StopSym ,
    SETTINGS     ,
    LOAD ,
    SAVE ,
    FUNCTIONS ,
    BIND ,
    RX_Setup ,
    STICK_CONTROL ,
    FAIL_SAFE ,
    EIGHT_DEG ,
    ROTATION ,
    SWASH_TYPE ,
    CYCLIC_Limit ,
    SWASH_SERVO_type ,
    SERVO_THROW ,
    COLLECTIVE ,
    TAIL_Servo ,
    TAIL_ServoType ,
    SERVO_Pulse ,
    SENSORS ,
    BMP_SAVE_LOAD ,
    BITMAP,
    BASIC_PARAMS ,
    BASIC_SENSOR ,
    REVO_MIX
}
