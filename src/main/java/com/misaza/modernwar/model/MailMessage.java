package com.misaza.modernwar.model;

import java.util.ArrayList;

public final class MailMessage {
    public String guild;
    public String name;
    public String title;
    public String signature;
    public String avatar;

    public ArrayList friends;
    public String time;
    public String messageContent;
}
