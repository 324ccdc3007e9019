package com.belrazo.sdk.chat.repo;

import com.belrazo.sdk.chat.model.Todo;
import java.util.List;

public interface MyTodoRepo {
    List<Todo> getAssignToMeTodos();
}
