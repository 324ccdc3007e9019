package platform

/** What a view's text input service is attached to (legacy x_2's text-input kind takes one). */
interface TextInputHost
