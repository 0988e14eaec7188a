/*
 * Three consecutive view-type codes, 2001 to 2003, for message views.
 */
package com.renvovel.student.common.constants;

public class MsgViewType {
    public final static int IMVT_COM_MSG = 2001;

    public final static int IMVT_TO_MSG = 2002;

    public final static int IMVT_MESSAGE = 2003;
}
