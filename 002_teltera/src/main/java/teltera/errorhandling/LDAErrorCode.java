/*
 * Error codes for archive, file access and XML extraction failures, which LDARuntimeException
 * turns into messages.
 */
package teltera.errorhandling;

public enum LDAErrorCode {
    ZIPFILE_NOT_EXIST,
    LARGE_ZIP_NOT_ALLOWED,
    ZIPFILE_CAN_NOT_BE_OPENED,
    INVALID_ZIP_FILE,
    CAN_NOT_ACCESS_FILE,
    HH_EXE_CAN_NOT_FOUND,
    EXTRACTING_ERROR,
    XML_WAS_NOT_FOUND;
}
