package events;

/** An event handed to a logger callback (com.bumptech.glide.f_2.B); nothing reads its members. */
public final class CallbackEvent {
}
