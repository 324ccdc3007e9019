package resources;

/** A kind of resource value an attribute holds; the inflater compares the expected and found kinds by identity (com.bumptech.glide.f_2.m). */
public final class ResourceType {
}
