package cn.talvilio.recipe.provider;

import androidx.core.content.FileProvider;

//自己创建一个 Provider 并继承 FileProvider
public class MyFileProvider extends FileProvider {
}
